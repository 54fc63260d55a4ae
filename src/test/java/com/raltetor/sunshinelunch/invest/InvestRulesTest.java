/*
 * Checks the guards the investigation jobs depend on. A district account gets neither the region
 * pickers nor schools and suppliers outside its district. Picks made out of order are refused with
 * a toast, and confirm then starts nothing and sends no request. A school the backend does not
 * know is refused after confirm. Each test starts from login and, where it needs a picker, from
 * openRetro or the 供应排查 sub-tab, and checks the outcome through started intents, toasts and the
 * backend's request log.
 */
package com.raltetor.sunshinelunch.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.InsetSearchActivity;
import com.raltetor.sunshinelunch.activities.MainActivity;
import com.raltetor.sunshinelunch.been.ValueBeen;
import com.raltetor.sunshinelunch.fragments.InvestSelectFragment;
import com.raltetor.sunshinelunch.ui.main.InvestRetroFragment;
import com.raltetor.sunshinelunch.ui.main.SchoolActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The rules the investigation jobs rest on: a bureau's own region, and the order of the picks. */
public class InvestRulesTest extends InvestTestBase {

    @Test
    public void districtBureauSeesOnlyItsOwnSchoolsAndSuppliers() {
        // A district account's region is fixed, so the pickers above the school are hidden rather
        // than offered.
        MainActivity main = login("district01");
        InvestRetroFragment retro = openRetro(main);
        View root = retro.getView();
        assertEquals(View.GONE, root.findViewById(R.id.vset_jurisdiction).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.vset_region).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.vset_department).getVisibility());

        tap(root.findViewById(R.id.vset_school));
        SchoolActivity schools = Robolectric.buildActivity(SchoolActivity.class, nextStarted(main)).setup().get();
        RecyclerView schoolList = schools.findViewById(R.id.rv_list);
        waitUntil(() -> row(schoolList, "城南小学") != null);
        assertNotNull(row(schoolList, "西溪中学"));
        // Counting the adapter, and not only the laid-out rows, rules out a school hidden below
        // the visible area.
        assertEquals(2, schoolList.getAdapter().getItemCount()); // not 运河小学 of 拱墅区

        main.findViewById(R.id.tv_invest_intentional).performClick();
        // Switching sub-tabs is posted to the main looper; the idle lets the fragment be added
        // before child looks for it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        InvestSelectFragment select = child(main, InvestSelectFragment.class);
        select.getView().findViewById(R.id.ll_inset_select_supplier).performClick();
        InsetSearchActivity search = Robolectric.buildActivity(InsetSearchActivity.class, nextStarted(main)).setup().get();
        RecyclerView suppliers = search.findViewById(R.id.rv_search);
        waitUntil(() -> row(suppliers, GROWER) != null);
        assertNotNull(row(suppliers, "桐庐山泉生态养殖场"));
        assertNull(row(suppliers, "嘉兴禾丰粮油有限公司")); // delivers only to 拱墅区
    }

    @Test
    public void picksOutOfOrderAreRefused() {
        MainActivity main = login("city01");
        InvestRetroFragment retro = openRetro(main);
        View root = retro.getView();
        // tap is used because the department picker refuses before any jurisdiction is picked and
        // only shows a toast.
        tap(root.findViewById(R.id.vset_department));
        assertEquals("请选择行政管辖", latestToast());
        root.findViewById(R.id.bt_confirm).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // getNextStartedActivity returns null when confirm started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.tv_invest_intentional).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View select = child(main, InvestSelectFragment.class).getView();
        select.findViewById(R.id.ll_inset_select_info).performClick();
        // A product pick before any supplier is refused with the app's own string, read from
        // resources so the check follows its wording.
        assertEquals(main.getString(R.string.retro_supplier_null), latestToast());
        select.findViewById(R.id.tv_inset_select_confirm).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        // Refused confirms must not reach the backend at all: no org lookup request may appear in
        // the log.
        assertFalse(backend.requests().stream().anyMatch(r -> r.contains("aggregationTrace/queryOrgInfo")));
    }

    /** A school the backend does not know gives its message and no trace screen. */
    @Test
    public void confirmNeedsASchoolTheBackendKnows() {
        MainActivity main = login("city01");
        InvestRetroFragment retro = openRetro(main);
        tap(retro.getView().findViewById(R.id.vset_school));
        Intent toSchool = nextStarted(main);
        // A school result is handed back to the fragment directly, without opening SchoolActivity,
        // carrying a school id the backend does not know.
        Intent picked = new Intent().putExtra("item",
                new ValueBeen(null, null, null, null, null, null, null, null, "已撤并小学", "2999", 1));
        // Result code 300 is the one the school screen returns on a pick, so the fragment accepts
        // the value.
        shadowOf(main).receiveResult(toSchool, 300, picked);
        retro.getView().findViewById(R.id.bt_confirm).performClick();
        // The refusal comes from the backend's answer, so the test waits for that message rather
        // than reading the toast at once.
        waitUntil(() -> "学校不存在".equals(latestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
