/*
 * Follows one city bureau down the supply investigation chain, building each screen by hand from
 * the intent the previous one started. The 供应排查 sub-tab picks the seller and its product, the
 * supplier card picks a sell day and opens the buying companies, one company opens its schools,
 * and one school opens the delivery batch. Before each tap, waitUntil holds until the rows the tap
 * needs are bound, since list rows exist only after the backend's answers arrive. The last check
 * reads the backend's request log to prove the voucher endpoint was called.
 */
package com.raltetor.sunshinelunch.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.BatchActivity;
import com.raltetor.sunshinelunch.activities.GroupCompanyActivity;
import com.raltetor.sunshinelunch.activities.InsetSchoolActivity;
import com.raltetor.sunshinelunch.activities.InvsetSupplierActivity;
import com.raltetor.sunshinelunch.activities.MainActivity;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Job 9b through the b2b/newCheck/* endpoints: a city bureau picks a supplier of source 2 (marked "*" in the search)
 * and its product, sees its sell days, picks one, the companies that bought the product that day, the schools one of
 * them delivered it to, and one delivery's detail and vouchers.
 */
public class B2bSupplyInvestigationTest extends InvestTestBase {

    /**
     * The search list shows this name with "*" appended, while the supplier card shows it bare, so
     * both forms are used below.
     */
    private static final String SELLER = "宁波甬禾食品供应链有限公司";

    @Test
    public void bureauTracesASellersProductToASchoolDelivery() {
        MainActivity main = login("city01");
        View root = openSelect(main).getView();
        // The typed text filters the search. The fourth argument must survive that filter and the
        // fifth must drop out, which proves the filter ran.
        choose(main, root.findViewById(R.id.ll_inset_select_supplier), "甬禾", SELLER + "*", GROWER);
        // Picked after the seller on purpose: InvestRulesTest shows a product pick with no
        // supplier is refused.
        choose(main, root.findViewById(R.id.ll_inset_select_info), "带鱼", "带鱼段", "鸡腿");
        // Confirm starts the supplier screen; nextStarted below takes that intent from main.
        root.findViewById(R.id.tv_inset_select_confirm).performClick();

        InvsetSupplierActivity supplier =
                Robolectric.buildActivity(InvsetSupplierActivity.class, nextStarted(main)).setup().get();
        RecyclerView card = supplier.findViewById(R.id.rv_inset_supplier);
        // The card's rows exist only once the supplier screen's answer has been bound.
        waitUntil(() -> row(card, SELLER) != null);
        assertNotNull(withText(row(card, SELLER), "郑海波"));
        pickDay(supplier.getWindow().getDecorView(), new LocalDate(2024, 5, 21));
        // The icon is tapped only after it turns clickable following the day pick, so that the tap
        // starts the companies screen for nextStarted to find.
        waitUntil(() -> row(card, SELLER).findViewById(R.id.iv_supplier_item_retro).isClickable());
        row(card, SELLER).findViewById(R.id.iv_supplier_item_retro).performClick();

        GroupCompanyActivity companies =
                Robolectric.buildActivity(GroupCompanyActivity.class, nextStarted(supplier)).setup().get();
        RecyclerView companyList = companies.findViewById(R.id.rv_inset_group);
        // Both buying companies must be listed before one is chosen, so the school list that
        // follows can be checked against the other one.
        waitUntil(() -> row(companyList, "杭州鲜达食品配送有限公司") != null
                && row(companyList, "浙江绿野农产品有限公司") != null);
        row(companyList, "杭州鲜达食品配送有限公司").findViewById(R.id.tv_group_item_inset).performClick();

        InsetSchoolActivity schools =
                Robolectric.buildActivity(InsetSchoolActivity.class, nextStarted(companies)).setup().get();
        RecyclerView schoolList = schools.findViewById(R.id.rv_inset_school);
        waitUntil(() -> row(schoolList, "城南小学") != null);
        assertNull(row(schoolList, "运河小学")); // bought through the other company
        row(schoolList, "城南小学").findViewById(R.id.ll_school_item_batch).performClick();

        BatchActivity batch = Robolectric.buildActivity(BatchActivity.class, nextStarted(schools)).setup().get();
        View screen = batch.getWindow().getDecorView();
        RecyclerView ledger = batch.findViewById(R.id.rv_batch);
        // The wait is for the investigated product's line; a second line of the same delivery must
        // also be present.
        waitUntil(() -> row(ledger, "冷冻带鱼段") != null);
        assertNotNull(row(ledger, "粉番茄")); // the delivery's other line
        // The header views hold their label prefix, so the exact match includes it.
        assertEquals("配送批次：PS202405210002", text(screen, R.id.tv_pick_batch));
        assertEquals("已验收", text(screen, R.id.tv_pick_shape));
        // The inspection tab loads the photos only when tapped; ll_inspection1 gains children once
        // that answer is bound.
        batch.findViewById(R.id.tv_batch_inspection).performClick();
        LinearLayout photos = batch.findViewById(R.id.ll_inspection1);
        waitUntil(() -> photos.getChildCount() > 0);
        // Each requests() entry is method plus path, matched exactly by contains.
        assertTrue(backend.requests().contains("GET b2b/newCheck/getVoucher"));
    }
}
