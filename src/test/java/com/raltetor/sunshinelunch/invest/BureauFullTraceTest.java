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
import com.raltetor.sunshinelunch.activities.InformationActivity;
import com.raltetor.sunshinelunch.activities.MainActivity;
import com.raltetor.sunshinelunch.activities.RetroSpectActivity;
import com.raltetor.sunshinelunch.activities.SupplierActivity;
import com.raltetor.sunshinelunch.been.ValueBeen;
import com.raltetor.sunshinelunch.ui.main.DepartmentActivity;
import com.raltetor.sunshinelunch.ui.main.InvestRetroFragment;
import com.raltetor.sunshinelunch.ui.main.SchoolActivity;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Job 9a to the end: a city bureau picks a school through 食安追溯's pickers, confirms, and follows a dish of the
 * school's menu to its ingredients and an ingredient's supplier.
 */
public class BureauFullTraceTest extends InvestTestBase {

    @Test
    public void cityBureauTracesASchoolDishToItsSupplier() {
        MainActivity main = login("city01");
        InvestRetroFragment retro = openRetro(main);
        View root = retro.getView();
        waitUntil(() -> !retro.getJLs().isEmpty());
        tap(root.findViewById(R.id.vset_jurisdiction));
        pick("区县级");
        waitUntil(() -> retro.getProvinceLs().size() > 1);
        tap(root.findViewById(R.id.vset_region));
        pick("西湖区");
        tap(root.findViewById(R.id.vset_department));
        Intent toDepartment = nextStarted(main);
        DepartmentActivity departments = Robolectric.buildActivity(DepartmentActivity.class, toDepartment).setup().get();
        RecyclerView deptList = departments.findViewById(R.id.rv_list);
        waitUntil(() -> row(deptList, "西湖区教育局") != null);
        row(deptList, "西湖区教育局").performClick();
        shadowOf(main).receiveResult(toDepartment, 300, shadowOf(departments).getResultIntent());
        tap(root.findViewById(R.id.vset_school));
        Intent toSchool = nextStarted(main);
        SchoolActivity schools = Robolectric.buildActivity(SchoolActivity.class, toSchool).setup().get();
        RecyclerView schoolList = schools.findViewById(R.id.rv_list);
        waitUntil(() -> row(schoolList, "西溪中学") != null);
        assertNull(row(schoolList, "运河小学")); // another district's school
        row(schoolList, "城南小学").performClick();
        shadowOf(main).receiveResult(toSchool, 300, shadowOf(schools).getResultIntent());

        root.findViewById(R.id.bt_confirm).performClick();
        Intent toTrace = nextStarted(main);
        assertEquals(RetroSpectActivity.class.getName(), toTrace.getComponent().getClassName());
        RetroSpectActivity trace = Robolectric.buildActivity(RetroSpectActivity.class, toTrace).setup().get();
        pickDay(trace.getWindow().getDecorView(), new LocalDate(2024, 5, 20));
        RecyclerView menu = trace.findViewById(R.id.rv_retro_activity_lunch);
        waitUntil(() -> row(menu, "青椒肉丝") != null);
        assertEquals("城南小学", text(trace.getWindow().getDecorView(), R.id.tv_retro_activity_name));

        row(menu, "青椒肉丝").findViewById(R.id.ll_retro_item_add).performClick();
        Intent toIngredients = nextStarted(trace);
        assertEquals(InformationActivity.class.getName(), toIngredients.getComponent().getClassName());
        InformationActivity info = Robolectric.buildActivity(InformationActivity.class, toIngredients).setup().get();
        RecyclerView ingredients = info.findViewById(R.id.rv_retro_information);
        waitUntil(() -> row(ingredients, "猪肉") != null);
        assertNotNull(row(ingredients, "青椒"));
        assertEquals("PS202405200001", text(row(ingredients, "猪肉"), R.id.tv_info_batch));

        row(ingredients, "猪肉").findViewById(R.id.iv_info_finish_item_retro).performClick();
        Intent toSupplier = nextStarted(info);
        SupplierActivity supplier = Robolectric.buildActivity(SupplierActivity.class, toSupplier).setup().get();
        RecyclerView cards = supplier.findViewById(R.id.rv_retro_supplier);
        waitUntil(() -> row(cards, "杭州市西湖区文三路100号") != null);
        assertEquals("杭州鲜达食品配送有限公司",
                text(row(cards, "杭州市西湖区文三路100号"), R.id.tv_supplier_adapter_name));
    }

    /** Confirm waits for a school; a school the backend does not know gives its message and no trace screen. */
    @Test
    public void confirmNeedsASchoolTheBackendKnows() {
        MainActivity main = login("city01");
        InvestRetroFragment retro = openRetro(main);
        while (shadowOf(main).getNextStartedActivity() != null) { // the screens started so far
        }
        retro.getView().findViewById(R.id.bt_confirm).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(backend.requests().contains("POST aggregationTrace/queryOrgInfo/"));

        tap(retro.getView().findViewById(R.id.vset_school));
        Intent toSchool = nextStarted(main);
        Intent picked = new Intent().putExtra("item",
                new ValueBeen(null, null, null, null, null, null, null, null, "已撤并小学", "2999", 1));
        shadowOf(main).receiveResult(toSchool, 300, picked);
        retro.getView().findViewById(R.id.bt_confirm).performClick();
        waitUntil(() -> "学校不存在".equals(latestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
