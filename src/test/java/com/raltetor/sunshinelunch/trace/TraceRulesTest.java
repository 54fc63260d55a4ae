/*
 * Checks three rules in one test on the school account. First, an undelivered rice batch sent
 * directly by the supplier shows no batch icon, and tapping its link starts nothing. Second, the
 * finished-dish screen, given ledgerType 2, shows one replenishment batch with its detail icon,
 * plus the raw ingredients. Third, an unknown dish on the ingredient screen brings the backend's
 * message up as a toast.
 */
package com.raltetor.sunshinelunch.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.FinishedInformationActivity;
import com.raltetor.sunshinelunch.activities.InformationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The rules the trace screens rest on: which batches can be opened, finished dishes, an unknown dish. */
public class TraceRulesTest extends TraceTest {

    @Test
    public void batchLinksFollowTheDeliveryState() {
        login("school01");
        // 米饭 on 2024-05-22: its rice comes straight from the seller (no start address) and is not delivered yet
        InformationActivity info = BatchTest.ingredientsOf("PD2405220102", "米饭");
        RecyclerView rows = info.findViewById(R.id.rv_retro_information);
        waitUntil(() -> row(rows, "大米") != null);
        View rice = row(rows, "大米");
        assertShown(rice, R.id.tv_info_batch_shape, "待配送");
        // A batch without a start address shows an empty start text, not a placeholder.
        assertShown(rice, R.id.tv_info_start, "");
        assertShown(rice, R.id.tv_info_batch_type, "供应商直送");
        // The batch icon is hidden for this row.
        assertEquals(View.GONE, rice.findViewById(R.id.iv_info_batchNo).getVisibility());
        while (org.robolectric.Shadows.shadowOf(info).getNextStartedActivity() != null) { // the screens started so far
        }
        rice.findViewById(R.id.ll_info_batch).performClick();
        // The started queue was drained just before the tap, so null here means the tap started
        // nothing.
        assertNull(org.robolectric.Shadows.shadowOf(info).getNextStartedActivity());

        // a finished dish: its raw ingredient and the replenishment batch that brought the dish
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinishedInformationActivity.class)
                .putExtra("supplyDateMenu", MENU_DAY.toString()).putExtra("dishesIdMenu", "PD2405200104")
                .putExtra("retroName", "红烧狮子头").putExtra("caterTypeName", "午餐").putExtra("ledgerType", 2);
        FinishedInformationActivity finished = Robolectric.buildActivity(FinishedInformationActivity.class, intent)
                .setup().get();
        LinearLayout batches = finished.findViewById(R.id.ll_info_finished);
        waitUntil(() -> batches.getChildCount() > 0);
        // Exactly one batch view is added for this dish.
        assertEquals(1, batches.getChildCount());
        assertShown(batches, R.id.tv_finish_batchNo, "CP202405200001");
        // The detail icon is visible for this batch, unlike the batch icon of the undelivered
        // rice.
        assertEquals(View.VISIBLE, batches.findViewById(R.id.iv_info_finish_detail).getVisibility());
        RecyclerView raw = finished.findViewById(R.id.vr_finish_info);
        waitUntil(() -> row(raw, "猪肉") != null);
        assertShown(finished.getWindow().getDecorView(), R.id.tv_header_name_finished, "红烧狮子头");

        // a dish the backend doesn't know: its message is shown
        BatchTest.ingredientsOf("PD0000000000", "未知菜品");
        waitUntil(() -> "菜品不存在".equals(latestToast()));
        // The condition is checked again after the wait, so the final toast text is pinned.
        assertEquals("菜品不存在", latestToast());
    }
}
