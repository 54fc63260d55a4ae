/*
 * Exercises editing, withdrawing and searching unacceptance explanations. openSchoolDetail logs in
 * as school01 through openList, opens the 2024-05-18 record and waits until its log text has
 * loaded. The edit and withdraw tests open NocheckAddActivity from that detail and check the
 * stored record UA0001 after each save. The bureau test logs in as district01, searches by school
 * name in HistoryActivity and opens that school's explanation list.
 */
package com.raltetor.sunshinelunch.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.nocheck.activity.HistoryActivity;
import com.raltetor.sunshinelunch.nocheck.activity.NocheckAddActivity;
import com.raltetor.sunshinelunch.nocheck.activity.NocheckDetailActivity;
import com.raltetor.sunshinelunch.nocheck.activity.NocheckListActivity;

import org.junit.Test;

/** 未验收说明: the school edits and withdraws a pending explanation; a bureau finds a school's explanations. */
public class ExplanationEditSearchTest extends CheckTestBase {

    private NocheckDetailActivity openSchoolDetail() {
        NocheckListActivity list = openList("school01", 1, "未验收日期：2024-05-18");
        row(list.findViewById(R.id.nocheck_vrv), "2024-05-18").performClick();
        NocheckDetailActivity detail = open(NocheckDetailActivity.class, nextStarted(list));
        // The log text stays empty until the detail has loaded, so a non-empty log serves as the
        // readiness check.
        waitUntil(() -> ((TextView) detail.findViewById(R.id.tv_nocheck_log)).getText().length() > 0);
        return detail;
    }

    @Test
    public void schoolEditsThenWithdrawsItsExplanation() {
        NocheckDetailActivity detail = openSchoolDetail();
        assertEquals("编辑", ((TextView) detail.findViewById(R.id.edit_bt)).getText().toString());
        detail.findViewById(R.id.edit_bt).performClick();
        NocheckAddActivity edit = open(NocheckAddActivity.class, nextStarted(detail));
        // The edit screen opens prefilled with the record's current reason and description.
        assertEquals("学校停课放假", ((TextView) edit.findViewById(R.id.tv_reason)).getText().toString());
        EditText desc = edit.findViewById(R.id.et_reason);
        assertEquals("周六学校停课，当日配送单未验收", desc.getText().toString());
        desc.setText("周六学校停课补课取消，当日配送单未验收");
        edit.findViewById(R.id.save_bt).performClick();
        waitUntil(() -> "修改成功".equals(latestToast()));
        assertTrue(edit.isFinishing());
        JsonObject stored = stored("check_unacceptances", "uid", "UA0001");
        assertEquals("周六学校停课补课取消，当日配送单未验收", text(stored, "applyDesc"));
        // Only the description was changed, yet the stored applyReason is still 2, so the reason
        // is sent along unchanged.
        assertEquals(2, stored.get("applyReason").getAsInt());

        back(detail);
        // back returns to the detail, which reloads; the log gaining 修改了未验收说明 shows the reload
        // happened.
        waitUntil(() -> ((TextView) detail.findViewById(R.id.tv_nocheck_log)).getText().toString().contains("修改了未验收说明"));
        assertEquals("周六学校停课补课取消，当日配送单未验收", ((TextView) detail.findViewById(R.id.tv_nocheck_desc)).getText().toString());

        detail.findViewById(R.id.revert_bt).performClick();
        // Withdrawing goes through a confirmation dialog with this exact text.
        confirm("您确定要撤回申请吗？");
        waitUntil(() -> "撤回成功".equals(latestToast()));
        assertTrue(detail.isFinishing());
        // stored is the object fetched above, read again; after the withdrawal its applyStatus is
        // 3.
        assertEquals(3, stored.get("applyStatus").getAsInt());
    }

    @Test
    public void reasonWheelConfirmedUnmovedKeepsTheShownReason() {
        NocheckDetailActivity detail = openSchoolDetail();
        detail.findViewById(R.id.edit_bt).performClick();
        NocheckAddActivity edit = open(NocheckAddActivity.class, nextStarted(detail));
        assertEquals("学校停课放假", ((TextView) edit.findViewById(R.id.tv_reason)).getText().toString());
        edit.findViewById(R.id.tv_reason).performClick();
        confirmWheel(edit);
        // Confirming the wheel unmoved must keep 学校停课放假. On a new explanation, the unmoved wheel
        // gives 供应商未配送 instead.
        assertEquals("学校停课放假", ((TextView) edit.findViewById(R.id.tv_reason)).getText().toString());
        edit.findViewById(R.id.save_bt).performClick();
        waitUntil(() -> "修改成功".equals(latestToast()));
        assertTrue(edit.isFinishing());
        assertEquals(2, stored("check_unacceptances", "uid", "UA0001").get("applyReason").getAsInt());
    }

    @Test
    public void editNeedsADescription() {
        NocheckDetailActivity detail = openSchoolDetail();
        detail.findViewById(R.id.edit_bt).performClick();
        NocheckAddActivity edit = open(NocheckAddActivity.class, nextStarted(detail));
        ((EditText) edit.findViewById(R.id.et_reason)).setText("  ");
        edit.findViewById(R.id.save_bt).performClick();
        assertEquals("请填写未验收说明！", latestToast());
        assertTrue(backend.requests().stream().noneMatch(r -> r.contains("editUnacceptance")));
    }

    @Test
    public void bureauSearchesASchoolAndSeesItsExplanations() {
        NocheckListActivity list = openList("district01", 2, "城南小学");
        list.findViewById(R.id.rl_search_con).performClick();
        HistoryActivity search = open(HistoryActivity.class, nextStarted(list));
        EditText keyword = search.findViewById(R.id.search_et);
        ViewGroup found = search.findViewById(R.id.recycler_view);

        // A search with no keyword is refused with a toast before anything is looked up.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容！", latestToast());
        keyword.setText("运河");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // 运河 matches no school that this account can find, which gives 没有找到相关学校.
        waitUntil(() -> "没有找到相关学校".equals(latestToast()));
        assertEquals("没有找到相关学校", latestToast());

        keyword.setText("西溪");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> row(found, "西溪中学") != null);
        row(found, "西溪中学").performClick();
        // Picking a result records it in the historySearchaccount preference as name, colon, id
        // and a trailing comma.
        assertEquals("西溪中学:2002,", prefs().getString("historySearchaccount", ""));
        NocheckListActivity school = open(NocheckListActivity.class, nextStarted(search));
        ViewGroup rows = school.findViewById(R.id.nocheck_vrv);
        // Waits for both dates so the whole list has loaded before checking which rows are absent.
        waitUntil(() -> withTextOrNull(rows, "2024-05-17") != null && withTextOrNull(rows, "2024-05-15") != null);
        assertEquals("西溪中学", ((TextView) school.findViewById(R.id.tv_list_title)).getText().toString());
        // No 城南小学 row shows that the list is limited to the chosen school.
        assertNull(row(rows, "城南小学"));
        assertNotNull(row(rows, "2024-05-17"));
    }
}
