/*
 * Checks acceptance for a school account whose deliveries are listed, loaded and accepted through
 * the stockbatch …New endpoints for merchant M2002 instead of the plain ones. The before method
 * switches GPS on and places the device at the school through two system properties, and the after
 * method clears those properties. The single test goes from the list through the detail screen,
 * the photo and two confirmations to the 已验收 tab. It checks the request paths sent, the fields
 * shown and the stored record.
 */
package com.raltetor.sunshinelunch.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.check.activity.CheckDetailActivity;
import com.raltetor.sunshinelunch.daily.view.DistributionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A moved school (authorise 1, receiving as merchant M2002) accepts a delivery through the stockbatch New endpoints. */
public class MovedSchoolAcceptanceTest extends CheckTestBase {

    /** GPS on, standing at 西溪中学 (西湖区天目山路398号). */
    @Before
    public void gpsOnAtTheSchool() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // These coordinates hold for the whole test. locationBack clears them, so other test
        // classes see the default location again.
        System.setProperty("stub.location.lat", "30.2783");
        System.setProperty("stub.location.lng", "120.1245");
    }

    @After
    public void locationBack() {
        // Cleared even when the test fails, because the @After method still runs.
        System.clearProperty("stub.location.lat");
        System.clearProperty("stub.location.lng");
    }

    /**
     * Reads a view's text by id under the given root. The cast throws if the id is not a TextView.
     */
    private static String shown(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void movedSchoolAcceptsThroughTheMerchantEndpoints() throws Exception {
        // school02 is the account whose list is fetched through the merchant's endpoint.
        login("school02");
        DistributionActivity list = open(DistributionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DistributionActivity.class));
        ViewGroup rows = list.findViewById(R.id.check_vrv);
        waitUntil(() -> row(rows, "PS20240604001") != null);
        // The list request carries the merchant id M2002 in its path.
        assertTrue(backend.requests().contains("POST stockbatch/listNew/M2002"));
        // the merchant's pending deliveries: not the school's own one without the merchant, not the accepted one
        assertNull(row(rows, "PS20240521004"));
        assertNull(row(rows, "PS20240603002"));
        // The pending row shows the delivery's car plate and driver.
        View pending = row(rows, "PS20240604001");
        assertEquals("浙A·D3821", shown(pending, R.id.check_deliverycar_tv));
        assertEquals("赵师傅", shown(pending, R.id.check_deliverydriver_tv));

        pending.performClick();
        CheckDetailActivity detail = open(CheckDetailActivity.class, nextStarted(list));
        // Fields are read from the window's decor view, so the checks cover the whole page.
        View page = detail.getWindow().getDecorView();
        waitUntil(() -> "PS20240604001".equals(shown(page, R.id.check_batch_tv)));
        // The detail is loaded through masterNew with the delivery's backend id 90005.
        assertTrue(backend.requests().contains("POST stockbatch/masterNew/90005"));
        assertEquals("赵师傅", shown(page, R.id.driver_tv));
        // The missing-certificate tag explains the extra warning dialog that appears on accept.
        assertEquals("暂无检验检疫证，请上传补全", shown(page, R.id.tv_cert_tag));

        putPhoto("delivery-note.jpg");
        pickPhoto(detail, detail.findViewById(R.id.tfpic_group));
        detail.findViewById(R.id.check_bt).performClick();
        // Two dialogs come in order: first the certificate warning, then the quantity
        // confirmation. Each confirm waits for its own message.
        confirm("验收商品没有完成索票索证，食用安全将无法保证，请督促或自行完成票证上传后进行验收");
        confirm("请确认验收数量是否正确\n验收后不可再修改!");
        waitUntil(() -> "已验收".equals(shown(page, R.id.check_state_tv)));
        assertEquals("验收成功", latestToast());
        // Acceptance goes through acceptanceNew instead of the plain acceptance endpoint.
        assertTrue(backend.requests().contains("POST stockbatch/acceptanceNew"));

        JsonObject stored = stored("check_deliveries", "id", "90005");
        assertEquals(3, stored.get("haulStatus").getAsInt());
        // The stored image key must also exist in the uploads store.
        String key = text(stored.getAsJsonArray("imageList").get(0).getAsJsonObject(), "imageKey");
        assertNotNull("photo bytes kept under the key", stored("uploads", "key", key));

        list.findViewById(R.id.check_tv3).performClick();
        // Waits for the tab to hold both this delivery and the merchant's earlier accepted one,
        // which shows that it has reloaded.
        waitUntil(() -> row(rows, "PS20240604001") != null && row(rows, "PS20240603002") != null);
        assertEquals("已验收", shown(row(rows, "PS20240604001"), R.id.check_state_tv));
    }
}
