/*
 * Helpers for the warning tests, which drive the app under Robolectric against the test backend
 * inherited from BackendTest. A test first logs in, which also resets the remembered page. It then
 * opens the warning tab, which waits until the first page's dashboard rows are shown, and
 * openDeviations relies on that before it switches pages. Screens reached by a click are built
 * from the last Intent that activity started, so each open call must come right after the click
 * that started the screen. The row readers and dialog helpers act only on what is bound or shown
 * at the moment of the call.
 */
package com.raltetor.sunshinelunch.warn;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raltetor.sunshinelunch.BackendTest;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.MainActivity;
import com.raltetor.sunshinelunch.ui.warn.RetroWarnFragment;
import com.raltetor.sunshinelunch.warning.activity.DeliveryWarningSecondActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Log-in, the warning tab, and the few look-ups the warning job tests share. */
abstract class WarnTestBase extends BackendTest {

    /** Logs in through the login screen and opens the main screen it starts. */
    static MainActivity logIn(String account) {
        // the page last shown is kept process-wide (RetroWarnFragment's companion): a fresh process starts on page 0
        RetroWarnFragment.Companion.setMCurrPage(0);
        return logInToMain(account);
    }

    /** The warning tab (食安预警), opened from the bottom bar; its view. */
    static View openWarnTab(MainActivity main) {
        ViewGroup bar = main.findViewById(R.id.bottomNavigatorView);
        // The third child of the bottom bar (index 2) is the warning tab's button.
        bar.getChildAt(2).performClick();
        // The fragment is attached and its view created only after the transaction runs, so this
        // waits for both; warnFragment gives null until then.
        waitUntil(() -> warnFragment(main) != null && warnFragment(main).getView() != null);
        View tab = warnFragment(main).getView();
        // the first page's answer is in before a test picks another page (a late answer would show its rows)
        waitUntil(() -> !homeRows(tab).isEmpty());
        return tab;
    }

    /** The delivery page's 目的地偏离 counter opens its list (school01's two rows). */
    static DeliveryWarningSecondActivity openDeviations(MainActivity main, View tab) {
        // Page 2 is the delivery page; its answer replaces the first page's rows, and it is known
        // to be in once exactly two rows show.
        WarnDashboardTest.pickPage(tab, 2);
        waitUntil(() -> homeRows(tab).size() == 2);
        tab.findViewById(R.id.manage_left).performClick();   // 目的地偏离
        // Fails at once if the counter's click started any screen other than the deviation list.
        DeliveryWarningSecondActivity list = open(main, DeliveryWarningSecondActivity.class);
        // The list's answer arrives after setup, so this waits until the recycler has bound both
        // rows that carry a type_tv view.
        waitUntil(() -> rows(list, R.id.type_tv).size() == 2);
        return list;
    }

    /**
     * Takes the first RetroWarnFragment among the fragments now added, or null when none is added
     * yet.
     */
    static RetroWarnFragment warnFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RetroWarnFragment) {
                return (RetroWarnFragment) f;
            }
        }
        return null;
    }

    /** The texts of the dashboard rows (name, count) now shown. */
    static List<String> homeRows(View tab) {
        ViewGroup rows = tab.findViewById(R.id.warning_item_ll);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Each row gives its label and count joined by one space: a label "A" with count "3"
            // gives "A 3".
            texts.add(((TextView) row.findViewById(R.id.lv_tv)).getText() + " "
                    + ((TextView) row.findViewById(R.id.lv_num_tv)).getText());
        }
        return texts;
    }

    /** The list rows now bound in the screen's recycler view (those holding the given view). */
    static List<View> rows(Activity activity, int idInRow) {
        // Takes the first RecyclerView found depth-first in the window's views, and there must be
        // one.
        RecyclerView list = recycler(activity.getWindow().getDecorView());
        // Measures and lays the list out at a fixed 1080 by 6000 pixels so it binds its rows now;
        // the large height lets a short list bind every row instead of only those a phone-sized
        // screen would show.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without the given view, such as other kinds of rows in the same list, are
            // left out.
            if (list.getChildAt(i).findViewById(idInRow) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /**
     * Searches depth-first in child order, returning the view itself when it is a RecyclerView and
     * null when the tree holds none.
     */
    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the screen an activity just started, asserting which. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        return openScreen(from, type).get();
    }

    /**
     * nextStarted gives the Intent the from activity started last. setup() then runs the new
     * screen through create, start, resume and visible. The controller is returned so a caller can
     * drive later lifecycle steps.
     */
    static <T extends Activity> ActivityController<T> openScreen(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    /** Types into the app's send page and confirms its dialog. */
    static void sendAlert(Activity alert, String desc) {
        EditText et = alert.findViewById(R.id.send_et);
        et.setText(desc);
        alert.findViewById(R.id.send_bt).performClick();
        // The confirm dialog is whichever dialog was shown last, so nothing else may open a dialog
        // between the send click and this line.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_pos).performClick();
        // The page closes itself once the send is done; returning before that would let a test
        // read the backend too early.
        waitUntil(alert::isFinishing);
    }

    /** Types a reason in the eliminate dialog and confirms it. */
    static void eliminate(Activity detail, String desc) {
        detail.findViewById(R.id.clean_warn_bt).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_protect_det_desc)).setText(desc);
        // Returns right after the confirm click without waiting, so callers wait for the outcome
        // themselves.
        dialog.findViewById(R.id.tv_protect_det_confirm).performClick();
    }

    /**
     * Not static, because it reads this test's backend instance.
     */
    JsonObject stored(String list, String field, String value) {
        return backend.store.find(list, field, value);
    }

    /**
     * The warning must carry a readers array of ids. For readers ["a","b"], the id "b" gives true
     * and "c" gives false.
     */
    static boolean readBy(JsonObject warning, String sourceId) {
        for (JsonElement e : warning.getAsJsonArray("readers")) {
            if (e.getAsString().equals(sourceId)) {
                return true;
            }
        }
        return false;
    }
}
