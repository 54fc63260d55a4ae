/*
 * Follows the school account's trace path end to end. The trace tab's calendar picks MENU_DAY, and
 * the menu lists the day's dishes and suppliers. The pork row of a dish opens the ingredient
 * screen, its supplier icon opens the supplier cards, and a supplier listed on a card opens the
 * unit detail. Each screen is built from the intent the previous click started. The request log at
 * the end shows that both lookups went to the v2 endpoints.
 */
package com.raltetor.sunshinelunch.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.InformationActivity;
import com.raltetor.sunshinelunch.activities.MainActivity;
import com.raltetor.sunshinelunch.activities.SupplierActivity;
import com.raltetor.sunshinelunch.activities.UnitDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 7, school: the trace tab's calendar and menu, a dish's ingredients, their supplier and its detail. */
public class SchoolTraceTest extends TraceTest {

    @Test
    public void dayMenuTracesAnIngredientToItsSupplier() {
        MainActivity main = login("school01");
        openTraceTab(main);
        // pickDay returns the window's root view, and that is where the compliance line is found.
        View header = pickDay(main.getWindow().getDecorView(), MENU_DAY);
        RecyclerView menu = main.findViewById(R.id.rv_retro_lunch);
        // Only one dish is waited for; the others come with the same answer and are asserted
        // directly.
        waitUntil(() -> row(menu, "青椒肉丝") != null);

        assertShown(main.getWindow().getDecorView(), R.id.tv_retro_name, "城南小学");
        assertShown(header, R.id.tv_compliance, "排菜合规性:合规");
        for (String dish : new String[]{"番茄炒蛋", "米饭", "红烧狮子头"}) {
            // The dish name is passed as the failure message, so a missing row says which dish is
            // missing.
            assertNotNull(dish, row(menu, dish));
        }
        LinearLayout suppliers = main.findViewById(R.id.layout_retro_company);
        // Exactly two supplier entries: a duplicate or a missing one fails here.
        assertEquals(2, suppliers.getChildCount());
        assertNotNull(withText(suppliers, "杭州鲜达食品配送有限公司"));
        assertNotNull(withText(suppliers, "浙江绿野农产品有限公司"));
        assertShown(row(menu, "青椒肉丝"), R.id.tv_retro_item_protein, "蛋白质：12.6g");

        row(menu, "青椒肉丝").findViewById(R.id.ll_retro_item_add).performClick();
        Intent next = nextStarted(main);
        assertEquals(InformationActivity.class.getName(), next.getComponent().getClassName());
        InformationActivity info = Robolectric.buildActivity(InformationActivity.class, next).setup().get();
        RecyclerView ingredients = info.findViewById(R.id.rv_retro_information);
        waitUntil(() -> row(ingredients, "猪肉") != null);
        assertShown(info.getWindow().getDecorView(), R.id.tv_header_name, "青椒肉丝"); // above the supplier rows
        View pork = row(ingredients, "猪肉");
        assertShown(pork, R.id.tv_info_supplier_name, "杭州鲜达食品配送有限公司");
        assertShown(pork, R.id.tv_info_batch, "PS202405200001");
        assertShown(pork, R.id.tv_info_batch_shape, "已验收");
        assertShown(pork, R.id.tv_info_batch_date, "2024-05-20");
        assertNotNull(row(ingredients, "青椒"));

        // The icon on the supplier column, not the batch link, leads to the supplier screen.
        pork.findViewById(R.id.iv_info_finish_item_retro).performClick();
        next = nextStarted(info);
        // Here the key is supplierId, camel-cased, unlike the dish card's supplierid.
        assertEquals("5001", next.getStringExtra("supplierId"));
        SupplierActivity supplier = Robolectric.buildActivity(SupplierActivity.class, next).setup().get();
        RecyclerView cards = supplier.findViewById(R.id.rv_retro_supplier);
        // The card is matched by a text that no other card shows.
        waitUntil(() -> row(cards, "杭州市西湖区文三路100号") != null);
        View card = row(cards, "杭州市西湖区文三路100号");
        assertShown(card, R.id.tv_supplier_adapter_name, "杭州鲜达食品配送有限公司");
        assertShown(card, R.id.tv_supplier_adapter_contact, "王强");
        // Only the licence label is checked, not its value.
        assertNotNull(withText(card, "食品经营许可证:"));

        LinearLayout orderSuppliers = card.findViewById(R.id.ll_supplier_adapter_company);
        ((View) withText(orderSuppliers, "浙江绿野农产品有限公司").getParent()).performClick();
        next = nextStarted(supplier);
        UnitDetailActivity unit = Robolectric.buildActivity(UnitDetailActivity.class, next).setup().get();
        // The unit detail fills from its own request; an empty name means it has not loaded yet.
        waitUntil(() -> text(unit.getWindow().getDecorView(), R.id.tv_unit_name).length() > 0);
        assertShown(unit.getWindow().getDecorView(), R.id.tv_unit_name, "浙江绿野农产品有限公司");
        assertShown(unit.getWindow().getDecorView(), R.id.tv_unit_contact, "李志华");
        assertShown(unit.getWindow().getDecorView(), R.id.tv_unit_time, "2016-08-02");

        assertTrue(backend.requests().contains("POST foodTraceNew/selectPackages/v2"));
        assertTrue(backend.requests().contains("POST foodTraceNew/supplierDetails/v2"));
    }
}
