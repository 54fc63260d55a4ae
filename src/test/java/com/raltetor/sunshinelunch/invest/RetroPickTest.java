/*
 * Takes a city bureau through every picker of the 食安追溯 sub-tab in order, checking both what each
 * picker offers and the value it shows afterwards. Jurisdiction, region and school level are
 * picked in place with tap, offered and pick. Department and school each open their own screen,
 * which is built from the started intent and whose result is handed back to main. Confirm must
 * start RetroSpectActivity, send the org query and store the school's id. The second test checks
 * that the school screen's keyword box filters the list it already loaded, without asking the
 * backend again.
 */
package com.raltetor.sunshinelunch.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.MainActivity;
import com.raltetor.sunshinelunch.activities.RetroSpectActivity;
import com.raltetor.sunshinelunch.ui.main.DepartmentActivity;
import com.raltetor.sunshinelunch.ui.main.InvestRetroFragment;
import com.raltetor.sunshinelunch.ui.main.SchoolActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

import ssit.com.commonlibrary.view.common.VSettingItem;

/**
 * Job 9a: a city bureau's 食安追溯 sub-tab — jurisdiction level, region, competent department (its own screen),
 * school level and school (its own screen), then confirm.
 */
public class RetroPickTest extends InvestTestBase {

    @Test
    public void cityBureauNarrowsDownToOneSchoolAndConfirmsIt() {
        MainActivity main = login("city01");
        InvestRetroFragment retro = openRetro(main);
        View root = retro.getView();
        VSettingItem jurisdiction = root.findViewById(R.id.vset_jurisdiction);
        VSettingItem region = root.findViewById(R.id.vset_region);
        VSettingItem department = root.findViewById(R.id.vset_department);
        VSettingItem level = root.findViewById(R.id.vset_system);
        VSettingItem school = root.findViewById(R.id.vset_school);
        // The jurisdiction list is filled by a later answer than the one openRetro waits for, so
        // it is awaited separately.
        waitUntil(() -> !retro.getJLs().isEmpty());

        tap(jurisdiction);
        assertEquals(Arrays.asList("省级", "市级", "区县级"), offered());
        pick("区县级");
        assertEquals("区县级", jurisdiction.getValueInfo());
        // Picking a jurisdiction starts the region look-up; more than one entry means regions have
        // arrived after the leading 全部.
        waitUntil(() -> retro.getProvinceLs().size() > 1);
        tap(region);
        assertEquals(Arrays.asList("全部", "西湖区", "拱墅区"), offered());
        pick("西湖区");
        assertEquals("西湖区", region.getValueInfo());

        tap(department);
        Intent toDepartment = nextStarted(main);
        DepartmentActivity departments = Robolectric.buildActivity(DepartmentActivity.class, toDepartment).setup().get();
        RecyclerView deptList = departments.findViewById(R.id.rv_list);
        waitUntil(() -> row(deptList, "西湖区教育局") != null);
        // The department screen lists only the picked region's department.
        assertEquals(1, deptList.getAdapter().getItemCount());
        row(deptList, "西湖区教育局").performClick();
        // Result code 300 with the screen's own result intent, as if the department screen had
        // finished.
        shadowOf(main).receiveResult(toDepartment, 300, shadowOf(departments).getResultIntent());
        assertEquals("西湖区教育局", department.getValueInfo());

        tap(level);
        assertEquals(Arrays.asList("小学", "初中", "高中", "幼儿园"), offered());
        pick("小学");
        assertEquals("小学", level.getValueInfo());

        tap(school);
        Intent toSchool = nextStarted(main);
        SchoolActivity schools = Robolectric.buildActivity(SchoolActivity.class, toSchool).setup().get();
        RecyclerView schoolList = schools.findViewById(R.id.rv_list);
        waitUntil(() -> row(schoolList, "城南小学") != null);
        // Region, department and level together narrow the school list to a single school.
        assertEquals(1, schoolList.getAdapter().getItemCount());
        row(schoolList, "城南小学").performClick();
        shadowOf(main).receiveResult(toSchool, 300, shadowOf(schools).getResultIntent());
        assertEquals("城南小学", school.getValueInfo());

        root.findViewById(R.id.bt_confirm).performClick();
        // Confirm starts the trace screen, asks the backend for org info and stores the picked
        // school's id in shared preferences.
        assertEquals(RetroSpectActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(backend.requests().contains("POST aggregationTrace/queryOrgInfo/"));
        assertEquals("2001", prefs().getString("schoolIdMenu", ""));
    }

    @Test
    public void schoolScreenSearchBoxFiltersTheLoadedSchools() {
        MainActivity main = login("city01");
        InvestRetroFragment retro = openRetro(main);
        tap(retro.getView().findViewById(R.id.vset_school));
        SchoolActivity schools = Robolectric.buildActivity(SchoolActivity.class, nextStarted(main)).setup().get();
        RecyclerView list = schools.findViewById(R.id.rv_list);
        // All three schools must be loaded before filtering, so the later counts are against a
        // known list.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        android.widget.EditText keyword = schools.findViewById(R.id.et_input_keyword);

        keyword.setText("小学");
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The keyword matches two of the three names; the one without it drops out.
        assertEquals(2, list.getAdapter().getItemCount());
        assertNull(row(list, "西溪中学"));

        keyword.setText("北京");
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // A keyword with no match empties the list at once, and the same not-found string shows
        // both in tv_result and as a toast.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(schools.getString(R.string.search_school_null), text(schools.getWindow().getDecorView(), R.id.tv_result));
        assertEquals(schools.getString(R.string.search_school_null), latestToast());

        // A keyword of spaces is refused with its own toast.
        keyword.setText("  ");
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", latestToast());

        schools.findViewById(R.id.iv_search_delete).performClick();
        // The delete icon clears the box and brings back the full loaded list.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("", keyword.getText().toString());
        // One school-list request in all: every filter above ran on the list already loaded.
        assertEquals(1, backend.requests().stream().filter(r -> r.equals("POST select/getSchoolList")).count());
    }
}
