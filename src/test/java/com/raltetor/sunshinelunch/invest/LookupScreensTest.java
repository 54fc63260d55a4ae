/*
 * Drives three screens that nothing in the app starts, each built after a log-in from the extras
 * its code reads. The committee pick must list county committees but not the city's own bureau,
 * and return the picked name with result code 10000. The school search first loads the committee's
 * schools, then narrows them with a keyword sent through the keyboard's search action, and returns
 * the picked school's name, id and canteen mode with result code 300. The product card fills its
 * name and codes from the backend and its supplier, amount and spec from the intent, and its back
 * icon finishes it.
 */
package com.raltetor.sunshinelunch.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.InsetInformationActivity;
import com.raltetor.sunshinelunch.personal.view.ChoiceEducationActivity;
import com.raltetor.sunshinelunch.ui.main.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The screens nothing in the app starts, each started by the intent its code reads after a log-in: the committee
 * pick (personal.view.ChoiceEducationActivity), the trace's school search (ui.main.SearchActivity) and a product's
 * card (activities.InsetInformationActivity).
 */
public class LookupScreensTest extends InvestTestBase {

    @Test
    public void cityBureauPicksACountyCommittee() {
        login("city01");
        // Built with no intent at all; the screen's list comes from the logged-in account alone.
        ChoiceEducationActivity screen = Robolectric.buildActivity(ChoiceEducationActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_choice_education);
        waitUntil(() -> row(list, "西湖区教育局") != null && row(list, "拱墅区教育局") != null);
        assertNull(row(list, "杭州市教育局")); // the city's own bureau is no county committee

        row(list, "拱墅区教育局").performClick();
        // The pick returns result code 10000 with the name in "person_param" and finishes the
        // screen at once.
        assertEquals(10000, shadowOf(screen).getResultCode());
        assertEquals("拱墅区教育局", shadowOf(screen).getResultIntent().getStringExtra("person_param"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cityBureauSearchesTheSchoolsOfACommitteeAndPicksOne() {
        login("city01");
        // "id" names the committee whose schools are listed; "position" is passed as the screen's
        // code reads it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("id", "3002").putExtra("position", 1);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        RecyclerView list = search.findViewById(R.id.rv_search);
        waitUntil(() -> row(list, "城南小学") != null && row(list, "西溪中学") != null);
        assertNull(row(list, "运河小学")); // a school of 拱墅区, outside 西湖区教育局's district

        EditText input = search.findViewById(R.id.et_input);
        input.setText("西溪");
        // Sending IME_ACTION_SEARCH runs the screen's editor-action listener, as the keyboard's
        // search key would.
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // The filtered answer must drop the first school and keep the match; waiting for both
        // avoids passing on the old list.
        waitUntil(() -> row(list, "城南小学") == null && row(list, "西溪中学") != null);

        row(list, "西溪中学").performClick();
        assertEquals(300, shadowOf(search).getResultCode());
        Intent picked = shadowOf(search).getResultIntent();
        assertEquals("西溪中学", picked.getStringExtra("intent"));
        assertEquals("2002", picked.getStringExtra("id"));
        // The default of 0 makes the check fail if the extra is missing.
        assertEquals(1, picked.getIntExtra("canteenMode", 0));
        assertTrue(search.isFinishing());
    }

    @Test
    public void districtBureauSeesAProductCardOfItsSupplier() {
        login("district01");
        // Only waresId is looked up; supplierName, amountUnit and spce are shown as passed, as the
        // asserts below check.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsetInformationActivity.class)
                .putExtra("waresId", "M601").putExtra("supplierName", GROWER)
                .putExtra("amountUnit", "20kg").putExtra("spce", "500g/袋");
        InsetInformationActivity card = Robolectric.buildActivity(InsetInformationActivity.class, intent).setup().get();
        View root = card.getWindow().getDecorView();
        // The name arrives with the backend's answer, so the other fields are checked only after
        // it shows.
        waitUntil(() -> "青椒".equals(text(root, R.id.tv_inset_info_item_name)));
        assertEquals("新鲜", text(root, R.id.tv_inset_info_item_shape));
        assertEquals("SP600101", text(root, R.id.tv_inset_info_item_num));
        assertEquals("3天", text(root, R.id.tv_inset_info_item_safe));
        assertEquals(GROWER, text(root, R.id.tv_inset_info_item_supplier));
        assertEquals("20kg", text(root, R.id.tv_inset_info_item_count));
        assertEquals("500g/袋", text(root, R.id.tv_inset_info_item_rule));

        // The title's back icon finishes the screen rather than starting another.
        card.findViewById(R.id.iv_retro_common_title).performClick();
        assertTrue(card.isFinishing());
    }
}
