/*
 * Checks the one-time photo change on a delivery that is already accepted. school01 opens the 已验收
 * tab and opens a delivery whose accept button is hidden and whose 修改 button is shown. The test
 * adds a second photo and saves it through a confirmation. The stored record then keeps the old
 * image key first with the new one appended and its status unchanged, and the reloaded screen
 * hides both the upload and edit buttons.
 */
package com.raltetor.sunshinelunch.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.check.activity.CheckDetailActivity;
import com.raltetor.sunshinelunch.daily.view.DistributionActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 修改 of an accepted delivery: its delivery-note photos are replaced once, then no longer editable. */
public class VoucherChangeTest extends CheckTestBase {

    @Test
    public void acceptedDeliveryGetsAnotherPhotoOnce() throws Exception {
        login("school01");
        DistributionActivity list = open(DistributionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DistributionActivity.class));
        ViewGroup rows = list.findViewById(R.id.check_vrv);
        // The delivery is listed only on the accepted tab, so the tab is switched before waiting
        // for its row.
        list.findViewById(R.id.check_tv3).performClick();
        waitUntil(() -> row(rows, "PS20240520002") != null);
        row(rows, "PS20240520002").performClick();
        CheckDetailActivity detail = open(CheckDetailActivity.class, nextStarted(list));
        waitUntil(() -> "PS20240520002".equals(((TextView) detail.findViewById(R.id.check_batch_tv)).getText().toString()));
        // An accepted delivery offers no accept button, only 修改.
        assertEquals(View.GONE, detail.findViewById(R.id.check_bt).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.edit_bt).getVisibility());

        detail.findViewById(R.id.edit_bt).performClick();
        // 修改 reveals the upload button the photo change is saved with.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.up_images_bt).getVisibility());
        putPhoto("second-note.jpg");
        pickPhoto(detail, detail.findViewById(R.id.tfpic_group));
        detail.findViewById(R.id.up_images_bt).performClick();
        confirm("本次上传图片后,不能修改,\n是否修改?");
        waitUntil(() -> "修改成功".equals(latestToast()));

        JsonObject stored = stored("check_deliveries", "id", "90002");
        JsonArray images = stored.getAsJsonArray("imageList");
        // Two images: the existing key stays at index 0 and the new upload is appended at index 1.
        assertEquals(2, images.size());
        assertEquals("app/fujian-1716161300000.jpg", text(images.get(0).getAsJsonObject(), "imageKey"));
        assertTrue(text(images.get(1).getAsJsonObject(), "imageKey").startsWith("app/fujian-"));
        // Changing the photos leaves the delivery accepted, with haulStatus still 3.
        assertEquals(3, stored.get("haulStatus").getAsInt());
        // reloaded: still accepted, and the 修改 button is gone
        waitUntil(() -> detail.findViewById(R.id.up_images_bt).getVisibility() == View.GONE);
        assertEquals(View.GONE, detail.findViewById(R.id.edit_bt).getVisibility());
        assertEquals("已验收", ((TextView) detail.findViewById(R.id.check_state_tv)).getText().toString());
    }
}
