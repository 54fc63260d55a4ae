/*
 * Follows a school past its cut-over. The bureau flow picks school 2002 and the calendar jumps to
 * NEW_MENU_DAY. The menu, ingredient and batch screens are then built in turn from each started
 * intent, while the request log shows which endpoints served them. The RetroSpectActivity stays
 * alive after the later screens are built, so the last step picks the following day on it and
 * checks that only the dish rows clear.
 */
package com.raltetor.sunshinelunch.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.BatchActivity;
import com.raltetor.sunshinelunch.activities.InformationActivity;
import com.raltetor.sunshinelunch.activities.MainActivity;
import com.raltetor.sunshinelunch.activities.RetroSpectActivity;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Job 7 after a school's cut-over: a day after it is traced through the new endpoints, from the menu to a dish's
 * ingredients (its delivery orders' lines with its SKUs) and to one delivery; a later day without a menu empties the
 * list.
 */
public class CutOverTraceTest extends TraceTest {

    /** School 2002 (西溪中学) went over on 2024-06-01; this is its menu day after that. */
    static final LocalDate NEW_MENU_DAY = new LocalDate(2024, 6, 3);

    @Test
    public void dayAfterTheCutOverTracesAnIngredientToItsDelivery() {
        MainActivity main = login("district01");
        openTraceTab(main);
        Intent next = confirmSchool(main, "西溪中学", "2002");
        // Confirm must have stored the school's merchant id before the trace screen is built.
        assertEquals("M2002", prefs().getString("refOrgMerchantId", ""));

        RetroSpectActivity retro = Robolectric.buildActivity(RetroSpectActivity.class, next).setup().get();
        pickDay(retro.getWindow().getDecorView(), NEW_MENU_DAY);
        RecyclerView menu = retro.findViewById(R.id.rv_retro_activity_lunch);
        waitUntil(() -> row(menu, "青椒肉丝") != null);
        assertNotNull(row(menu, "米饭"));
        assertShown(retro.getWindow().getDecorView(), R.id.tv_retro_activity_name, "西溪中学");
        assertNotNull(withText(retro.findViewById(R.id.retro_company), "杭州鲜达食品配送有限公司"));
        // The menu arrived through the aggregation endpoint, which separates this path from the v2
        // one in SchoolTraceTest.
        assertTrue(backend.requests().contains("POST aggregationTrace/queryArrangeDishInfoList"));

        row(menu, "青椒肉丝").findViewById(R.id.ll_retro_item_add).performClick();
        next = nextStarted(retro);
        InformationActivity info = Robolectric.buildActivity(InformationActivity.class, next).setup().get();
        RecyclerView ingredients = info.findViewById(R.id.rv_retro_information);
        waitUntil(() -> row(ingredients, "猪肉") != null);
        View pork = row(ingredients, "猪肉");
        // The batch column shows that day's delivery number, the same one the batch screen's
        // header repeats below.
        assertShown(pork, R.id.tv_info_batch, "PS202406030001");
        assertShown(pork, R.id.tv_info_supplier_name, "杭州鲜达食品配送有限公司");
        assertNotNull(row(ingredients, "青椒"));
        assertNull(row(ingredients, "番茄")); // in the same delivery, not in the dish

        pork.findViewById(R.id.ll_info_batch).performClick();
        next = nextStarted(info);
        assertEquals(BatchActivity.class.getName(), next.getComponent().getClassName());
        BatchActivity batch = Robolectric.buildActivity(BatchActivity.class, next).setup().get();
        RecyclerView ledger = batch.findViewById(R.id.rv_batch);
        // Ledger lines name the delivered item, not the dish ingredient, so the wait uses the
        // item's own text.
        waitUntil(() -> row(ledger, "鲜猪前腿肉") != null);
        assertShown(batch.getWindow().getDecorView(), R.id.tv_pick_batch, "配送批次：PS202406030001");
        // A delivery line that is not in this dish still shows in the ledger, unlike on the
        // ingredient screen.
        assertNotNull(row(ledger, "粉番茄"));
        assertTrue(backend.requests().contains("GET aggregationTrace/queryDeliveryInfo"));

        // the next day has no menu: the dishes go, the suppliers shown so far stay
        pickDay(retro.getWindow().getDecorView(), NEW_MENU_DAY.plusDays(1));
        // The dish row vanishing is the only sign that the empty day's answer was applied.
        waitUntil(() -> row(menu, "青椒肉丝") == null);
        assertNull(row(menu, "米饭"));
        // The two supplier entries shown for NEW_MENU_DAY are kept, so the count is still 2 after
        // the empty answer.
        assertEquals(2, ((LinearLayout) retro.findViewById(R.id.retro_company)).getChildCount());
    }
}
