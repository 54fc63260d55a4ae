/*
 * Drives a school user's delivery acceptance through the CheckTestBase helpers and checks both the
 * screens and the backend's stored record. Each test logs in as school01, waits for the pending
 * list, opens one delivery's detail, attaches a photo and presses accept. The first test follows a
 * successful acceptance through the tabs. The other two break the upload or leave a precondition
 * unmet, then check that no request ending in stockbatch/acceptance was sent and that haulStatus
 * stays 1. GPS is switched on before each test because accepting checks the device's location
 * against the school's fence.
 */
package com.raltetor.sunshinelunch.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.check.activity.CheckDetailActivity;
import com.raltetor.sunshinelunch.daily.view.DistributionActivity;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;

import standin.Backend;

/** Delivery acceptance: the 配送验收 list, a delivery's detail, a delivery-note photo, the fence check, accept. */
public class AcceptanceTest extends CheckTestBase {

    @Before
    public void gpsOn() {
        // Runs before every test, so the fence check in the accept step finds an enabled GPS
        // provider.
        enableGps();
    }

    /** The 配送验收 card opens DistributionActivity; the list starts on the 待验收 tab. */
    private DistributionActivity openList() {
        login("school01");
        DistributionActivity list = openDeliveries(false);
        ViewGroup rows = list.findViewById(R.id.check_vrv);
        // Waits for a known pending row, so callers get the list after its first load instead of
        // an empty recycler.
        waitUntil(() -> row(rows, "PS20240521001") != null);
        return list;
    }

    @Test
    public void acceptedDeliveryShowsAsAccepted() throws Exception {
        DistributionActivity list = openList();
        ViewGroup rows = list.findViewById(R.id.check_vrv);
        // the school's pending deliveries only: not the accepted one, not another school's
        assertNotNull(row(rows, "PS20240521003"));
        assertNull(row(rows, "PS20240520002"));
        assertNull(row(rows, "PS20240521004"));
        // On the default pending tab the row's state label is 待验收.
        assertEquals("待验收", ((TextView) row(rows, "PS20240521001").findViewById(R.id.check_state_tv)).getText().toString());

        // openDetail returns only once the detail screen has bound this batch number, so later
        // lookups read loaded data.
        CheckDetailActivity detail = openDetail(list, "PS20240521001");
        assertEquals("城南小学", ((TextView) detail.findViewById(R.id.check_title_tv)).getText().toString());
        // The photo is staged before pickPhoto adds it to the detail screen's photo group.
        putPhoto("delivery-note.jpg");
        pickPhoto(detail, detail.findViewById(R.id.tfpic_group));

        detail.findViewById(R.id.check_bt).performClick();
        // Accept first asks for confirmation, and confirm presses the positive button only once
        // that exact message shows.
        confirm("请确认验收数量是否正确\n验收后不可再修改!");
        // The photo upload and the acceptance finish asynchronously, so the test waits for the
        // state label to change before it reads the toast.
        waitUntil(() -> "已验收".equals(((TextView) detail.findViewById(R.id.check_state_tv)).getText().toString()));
        assertEquals("验收成功", latestToast());
        assertEquals("已验收", ((TextView) detail.findViewById(R.id.check_state_tv)).getText().toString());

        // An accepted delivery is stored with haulStatus 3 and one image entry whose imageKey
        // names the upload.
        JsonObject stored = stored("check_deliveries", "id", "90001");
        assertEquals(3, stored.get("haulStatus").getAsInt());
        assertEquals(1, stored.getAsJsonArray("imageList").size());
        String key = text(stored.getAsJsonArray("imageList").get(0).getAsJsonObject(), "imageKey");
        // The key itself is the assertion message, so a failure prints the key that was stored.
        assertTrue(key, key.startsWith("app/fujian-"));
        // The uploads store holds bytes under the same key, which ties the image entry to a real
        // upload.
        assertNotNull("photo bytes kept under the key", stored("uploads", "key", key));

        // back on the list, the 已验收 tab holds it (accepted days after its departure: 逾期补录)
        list.findViewById(R.id.check_tv3).performClick();
        // Waits for both the newly accepted delivery and the one that was accepted earlier, so the
        // tab has reloaded and is not showing stale pending rows.
        waitUntil(() -> row(rows, "PS20240521001") != null && row(rows, "PS20240520002") != null);
        assertEquals("已验收", ((TextView) row(rows, "PS20240521001").findViewById(R.id.check_state_tv)).getText().toString());
        assertEquals("逾期补录", ((TextView) row(rows, "PS20240521001").findViewById(R.id.tv_date_compliance)).getText().toString());
        // and the 全部 tab holds the accepted and the pending ones
        list.findViewById(R.id.check_tv1).performClick();
        // Lets the 全部 reload finish before its rows are checked.
        waitForCalls();
        assertNotNull(row(rows, "PS20240521003"));
        assertNotNull(row(rows, "PS20240521001"));
        assertNotNull(row(rows, "PS20240520002"));
    }

    @Test
    public void deliveryNoteThatFailsToUploadIsNotAccepted() throws Exception {
        DistributionActivity list = openList();
        CheckDetailActivity detail = openDetail(list, "PS20240521001");
        putPhoto("delivery-note.jpg");
        pickPhoto(detail, detail.findViewById(R.id.tfpic_group));
        // the upload host cannot be reached (the backend itself still answers)
        Field uploads = Backend.class.getDeclaredField("uploads");
        uploads.setAccessible(true);
        ((AutoCloseable) uploads.get(backend)).close();

        detail.findViewById(R.id.check_bt).performClick();
        confirm("请确认验收数量是否正确\n验收后不可再修改!");
        waitUntil(() -> "图片上传失败".equals(latestToast()));
        assertEquals("图片上传失败", latestToast());
        // Lets any calls still in flight finish, so a late acceptance request would show up in the
        // checks below.
        waitForCalls();
        // haulStatus stays 1 instead of the 3 that a successful acceptance stores.
        assertEquals(1, stored("check_deliveries", "id", "90001").get("haulStatus").getAsInt());
        assertTrue(backend.requests().stream().noneMatch(r -> r.endsWith("stockbatch/acceptance")));
    }

    @Test
    public void acceptRequiresPhotoCompleteMaterialRowAndBeingOnSite() throws Exception {
        DistributionActivity list = openList();
        CheckDetailActivity detail = openDetail(list, "PS20240521001");

        // With no photo attached, accept is refused with a dialog before any quantity or location
        // check runs.
        detail.findViewById(R.id.check_bt).performClick();
        assertEquals("请至少上传一张配货单", dialogMessage());

        putPhoto("delivery-note.jpg");
        pickPhoto(detail, detail.findViewById(R.id.tfpic_group));
        ((EditText) detail.findViewById(R.id.item_name)).setText("青菜");
        detail.findViewById(R.id.check_bt).performClick();
        assertEquals("请输入数量!", latestToast());
        ((EditText) detail.findViewById(R.id.item_name)).setText("");

        // Moves the reported latitude away from the school, so the fence check fails. The finally
        // block clears the property again even if an assertion fails.
        System.setProperty("stub.location.lat", "30.3500");
        try {
            // The detail screen is opened again after the latitude has changed.
            CheckDetailActivity far = openDetail(list, "PS20240521001");
            // No new putPhoto here: the photo staged earlier is picked again for this screen.
            pickPhoto(far, far.findViewById(R.id.tfpic_group));
            far.findViewById(R.id.check_bt).performClick();
            waitUntil(() -> "请在目的地范围内确认验收。".equals(dialogMessage()));
            assertEquals("请在目的地范围内确认验收。", dialogMessage());
        } finally {
            System.clearProperty("stub.location.lat");
        }
        // After all three refusals the delivery is still unaccepted, and no acceptance request
        // went out.
        assertEquals(1, stored("check_deliveries", "id", "90001").get("haulStatus").getAsInt());
        assertTrue(backend.requests().stream().noneMatch(r -> r.endsWith("stockbatch/acceptance")));
    }
}
