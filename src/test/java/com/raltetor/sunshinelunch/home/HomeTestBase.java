/*
 * Supplies the static steps the home tests build on: logging in, taking the next started intent,
 * turning that intent into a set-up activity, and reading the rows a RecyclerView has bound.
 * Navigation always calls started and then open, so Robolectric builds each screen from the very
 * intent the previous screen started, and a later forwarded result can match that intent. Row
 * look-ups force a measure and layout of the first RecyclerView under a root, so rows exist
 * without a real window, and rows repeats this until at least one row is bound.
 */
package com.raltetor.sunshinelunch.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.raltetor.sunshinelunch.BackendTest;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.InformActivity;
import com.raltetor.sunshinelunch.activities.MainActivity;
import com.raltetor.sunshinelunch.activities.SelectDateActivity;
import com.raltetor.sunshinelunch.base.MCApplication;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Log-in and the look-ups the home, notice and message job tests share. */
abstract class HomeTestBase extends BackendTest {

    /** Logs in through the login screen and opens the main screen it starts (its home tab). */
    static MainActivity logIn(String account) {
        MCApplication.getApplication().initBaseConf(); // what the start screen does once the user has agreed
        return logInToMain(account);
    }

    /**
     * The next screen started from the activity or (for screens that start others through the application
     * context) from the application.
     */
    static Intent started(Activity from) {
        // A one-element array lets the lambda hand back the intent it found. The activity's own
        // queue is tried first, then the application's; each getNextStartedActivity call takes
        // that intent off its queue, so a second call yields the next start.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens one of school01's message centre lists from the home tab's bell. */
    static <T extends Activity> T messageList(String name, Class<T> type) {
        // Logs in again on every call, so each list opened this way starts from a fresh main
        // screen for school01.
        MainActivity main = logIn("school01");
        main.findViewById(R.id.home_header_message).performClick();
        InformActivity inform = open(main, InformActivity.class);
        // Clicks every row whose label equals name; when no row matches, nothing is started for
        // open to find.
        for (View row : rows(root(inform), R.id.name_Tv)) {
            if (name.equals(text(row, R.id.name_Tv))) {
                row.performClick();
            }
        }
        return open(inform, type);
    }

    /** The report list's date screen, opened from its search icon, with 2025-02-15 to 2025-03-31 confirmed. */
    static SelectDateActivity pickFebruaryToMarch(Activity reports) {
        reports.findViewById(R.id.rightImage_search).performClick();
        // Building the date screen from the started intent makes dates.getIntent() the intent that
        // a later receiveResult has to match.
        SelectDateActivity dates = Robolectric.buildActivity(SelectDateActivity.class, started(reports)).setup().get();
        ((DatePicker) dates.findViewById(R.id.dp_select_start)).updateDate(2025, 1, 15);
        ((DatePicker) dates.findViewById(R.id.dp_select_end)).updateDate(2025, 2, 31);
        // DatePicker months count from zero, so the months 1 and 2 passed above are February and
        // March.
        dates.findViewById(R.id.tv_select_confirm).performClick();
        return dates;
    }

    /** Opens the screen an activity just started, asserting which. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = started(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup() creates, starts and resumes the activity and makes it visible.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The texts of one view of the rows now bound in the first list under root, waiting until there are rows. */
    static List<View> rows(View root, int idInRow) {
        List<View> rows = new ArrayList<>();
        waitUntil(() -> {
            // The list is cleared on each poll, so rows from an earlier try are not kept alongside
            // the fresh read.
            rows.clear();
            rows.addAll(boundRows(root, idInRow));
            return !rows.isEmpty();
        });
        return rows;
    }

    static List<View> boundRows(View root, int idInRow) {
        RecyclerView list = recycler(root);
        // Forces an exact layout of 1080 by 8000 pixels, so the list binds its rows without being
        // drawn; the tall height lets every row of a short list be laid out at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Keeps only the children that contain the given view, which skips children built from
            // other layouts in the same list.
            if (list.getChildAt(i).findViewById(idInRow) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    static List<String> texts(List<View> rows, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows) {
            texts.add(text(row, id));
        }
        return texts;
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Searches depth-first and returns the first RecyclerView it meets, the view itself included,
     * or null when there is none.
     */
    static RecyclerView recycler(View view) {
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
}
