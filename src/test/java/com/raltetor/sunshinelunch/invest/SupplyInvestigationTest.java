/*
 * Drives the bureau's supply-tracing flow under Robolectric by clicking a control, taking the
 * intent the current screen started with nextStarted, and building the next activity from that
 * intent with setup(). Each screen therefore receives exactly the extras its predecessor put into
 * the intent. The first test walks from the select fragment to the supplier card, the companies
 * for one day, the schools one company delivered to, and a school's detail. The second test seeds
 * the preferences that the select screen's confirm would leave, starts the company list directly,
 * and branches into company detail, supplier detail and a licence picture. Lists and detail fields
 * fill after asynchronous loads, so each read is preceded by a waitUntil on the expected content.
 */
package com.raltetor.sunshinelunch.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.GroupCompanyActivity;
import com.raltetor.sunshinelunch.activities.GroupDetailActivity;
import com.raltetor.sunshinelunch.activities.ImageWebviewActivity;
import com.raltetor.sunshinelunch.activities.InsetSchoolActivity;
import com.raltetor.sunshinelunch.activities.InvsetSupplierActivity;
import com.raltetor.sunshinelunch.activities.MainActivity;
import com.raltetor.sunshinelunch.activities.SchoolDetailActivity;
import com.raltetor.sunshinelunch.activities.SupplierDetailActivity;
import com.raltetor.sunshinelunch.fragments.InvestSelectFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Job 9b: a city bureau's 供应排查 sub-tab — pick an upstream supplier and one of its products, see the supplier and
 * its delivery days, pick a day, the companies that bought the product that day, the schools one of them delivered
 * it to, and their details.
 */
public class SupplyInvestigationTest extends InvestTestBase {

    @Test
    public void bureauTracesAProductToTheSchoolsItReached() {
        // The supply tab is a bureau view, so the session is the city account's.
        MainActivity main = login("city01");
        InvestSelectFragment select = openSelect(main);
        View root = select.getView();
        choose(main, root.findViewById(R.id.ll_inset_select_supplier), "绿源", GROWER, "嘉兴禾丰粮油有限公司");
        // The chosen supplier is shown in the row's label before the product is picked from the
        // next row.
        assertEquals(GROWER, text(root, R.id.tv_inset_select_supplier));
        choose(main, root.findViewById(R.id.ll_inset_select_info), "青", "青椒", "番茄");
        assertEquals("青椒", text(root, R.id.tv_inset_select_info));

        // Confirm starts the supplier screen instead of changing this one, so the started intent
        // is captured and replayed into a newly built activity.
        root.findViewById(R.id.tv_inset_select_confirm).performClick();
        Intent toSupplier = nextStarted(main);
        InvsetSupplierActivity supplier = Robolectric.buildActivity(InvsetSupplierActivity.class, toSupplier).setup().get();
        RecyclerView card = supplier.findViewById(R.id.rv_inset_supplier);
        // The card is filled after an asynchronous load; reading the row before this wait could
        // find an empty adapter and a null row.
        waitUntil(() -> row(card, GROWER) != null);
        assertEquals("青椒", text(supplier.getWindow().getDecorView(), R.id.tv_inset_supplier_enter));
        assertNotNull(withText(row(card, GROWER), "何志刚"));
        assertNotNull(withText(row(card, GROWER), "营业执照:"));
        assertFalse(row(card, GROWER).findViewById(R.id.iv_supplier_item_retro).isClickable()); // none this month

        // Picking the delivery day reloads the card, and the trace icon only becomes clickable
        // once that day has deliveries, which the wait below polls for.
        pickDay(supplier.getWindow().getDecorView(), DELIVERY_DAY);
        waitUntil(() -> row(card, GROWER).findViewById(R.id.iv_supplier_item_retro).isClickable());
        row(card, GROWER).findViewById(R.id.iv_supplier_item_retro).performClick();
        Intent toCompanies = nextStarted(supplier);
        // The chosen day travels to the company list as a string extra in year-month-day form.
        assertEquals("2024-05-20", toCompanies.getStringExtra("day"));

        GroupCompanyActivity companies = Robolectric.buildActivity(GroupCompanyActivity.class, toCompanies).setup().get();
        RecyclerView companyList = companies.findViewById(R.id.rv_inset_group);
        // Both buying companies are listed, but only the first is followed into its schools.
        waitUntil(() -> row(companyList, "杭州鲜达食品配送有限公司") != null);
        assertNotNull(row(companyList, "浙江绿野农产品有限公司"));
        row(companyList, "杭州鲜达食品配送有限公司").findViewById(R.id.tv_group_item_inset).performClick();

        Intent toSchools = nextStarted(companies);
        InsetSchoolActivity schools = Robolectric.buildActivity(InsetSchoolActivity.class, toSchools).setup().get();
        RecyclerView schoolList = schools.findViewById(R.id.rv_inset_school);
        // Both schools are awaited together so that the absence check below is not made before the
        // list has loaded.
        waitUntil(() -> row(schoolList, "城南小学") != null && row(schoolList, "西溪中学") != null);
        assertNull(row(schoolList, "运河小学")); // reached through the other company
        View school = row(schoolList, "城南小学");
        // Each school row carries the delivery number, the receiving contact and the delivery
        // type.
        assertNotNull(withText(school, "PS202405200001"));
        assertNotNull(withText(school, "陈晓燕"));
        assertNotNull(withText(school, "原料配送"));

        school.findViewById(R.id.tv_school_item_select).performClick();
        SchoolDetailActivity detail = Robolectric.buildActivity(SchoolDetailActivity.class, nextStarted(schools)).setup().get();
        View detailRoot = detail.getWindow().getDecorView();
        // Detail fields fill after a load, so the name is polled before the address and the
        // licence list are read.
        waitUntil(() -> "城南小学".equals(text(detailRoot, R.id.tv_detail_name)));
        assertEquals("杭州市西湖区城南路8号", text(detailRoot, R.id.tv_detail_address));
        assertEquals("周国平", text(detailRoot, R.id.tv_detail_corporation_name));
        RecyclerView licences = detail.findViewById(R.id.rv_school_detail);
        waitUntil(() -> row(licences, "办学许可证") != null);
    }

    @Test
    public void companyAndSupplierDetailsShowTheirLicences() {
        // Only the session is needed here; the rest of the select flow is replaced by the
        // preference values written below.
        login("city01");
        // what 供应排查's confirm leaves, then the supplier screen's trace button for 2024-05-20
        prefs().edit().putString("waresSupplierId", "6001").putString("waresId", "M601").putString("supplierName", GROWER)
                .putString("waresName", "青椒").putString("skuCode", "SKU-6001-QJ").putInt("supplierSource", 1).commit();
        // These extras mirror what the supplier screen's trace click puts into its intent: the
        // supplier name, the day and the product's SKU.
        Intent toCompanies = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), GroupCompanyActivity.class)
                .putExtra("supplierName", GROWER).putExtra("day", "2024-05-20").putExtra("skuCode", "SKU-6001-QJ");
        GroupCompanyActivity companies = Robolectric.buildActivity(GroupCompanyActivity.class, toCompanies).setup().get();
        RecyclerView list = companies.findViewById(R.id.rv_inset_group);
        waitUntil(() -> row(list, "杭州鲜达食品配送有限公司") != null);
        View company = row(list, "杭州鲜达食品配送有限公司");
        assertNotNull(withText(company, GROWER));

        // A click on the whole row opens company detail, while the supplier area inside the row,
        // used further down, opens supplier detail; the assertion pins which screen the row click
        // started.
        company.performClick();
        Intent toDetail = nextStarted(companies);
        assertEquals(GroupDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class, toDetail).setup().get();
        View root = detail.getWindow().getDecorView();
        waitUntil(() -> "杭州鲜达食品配送有限公司".equals(text(root, R.id.tv_unit_name)));
        assertEquals("王建国", text(root, R.id.tv_unit_contact));
        assertEquals("王强", text(root, R.id.tv_contact));
        assertEquals("2012-03-15", text(root, R.id.tv_unit_time));
        RecyclerView licences = detail.findViewById(R.id.vr_unit);
        waitUntil(() -> row(licences, "JY13301060012345") != null);

        // This is a second click on the same list row, on its supplier area, and nextStarted
        // returns the newer intent started by the companies screen.
        company.findViewById(R.id.ll_company_supplier).performClick();
        Intent toSupplier = nextStarted(companies);
        SupplierDetailActivity supplier = Robolectric.buildActivity(SupplierDetailActivity.class, toSupplier).setup().get();
        View supplierRoot = supplier.getWindow().getDecorView();
        assertEquals(GROWER, text(supplierRoot, R.id.tv_new_supplier_name));
        assertEquals("杭州市临安区锦城街道农贸路12号", text(supplierRoot, R.id.tv_new_supplier_address));
        assertEquals("13600000001", text(supplierRoot, R.id.tv_new_supplier_phone));
        LinearLayout licenceRows = supplier.findViewById(R.id.ll_new_supplier_lic);
        assertEquals(2, licenceRows.getChildCount()); // 检疫证明 has no number
        // The first licence row's allow area opens the licence picture, passing its address as the
        // pic extra.
        licenceRows.getChildAt(0).findViewById(R.id.ll_supplier_allow).performClick();

        Intent toImage = nextStarted(supplier);
        assertEquals("https://www.school-meals.example/files/invest-6001-biz.jpg", toImage.getStringExtra("pic"));
        ImageWebviewActivity image = Robolectric.buildActivity(ImageWebviewActivity.class, toImage).setup().get();
        // The picture screen takes its title from the licence type.
        assertEquals("营业执照", text(image.getWindow().getDecorView(), R.id.tv_base_title));
    }
}
