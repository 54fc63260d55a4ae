/*
 * Shared setup and view helpers for the daily-work tests, built on BackendTest. Before each test
 * it grants camera and storage permissions and runs the application's base setup. tapDailyCard
 * logs in, switches to the 日常 tab and returns the intent a card starts. open first checks that
 * this intent targets the expected activity, then builds it. clickableWith lays the screen out
 * repeatedly until a text appears, then climbs to the nearest ancestor that has a click listener,
 * because row text views usually have none of their own.
 */
package com.raltetor.sunshinelunch.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltetor.sunshinelunch.BackendTest;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.MainActivity;
import com.raltetor.sunshinelunch.base.MCApplication;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the daily-work tests share: login to the 日常 tab, its cards, photos, dialogs, rows. */
abstract class DailyTestBase extends BackendTest {

    @Before
    public void grantPermissions() {
        // Granted up front, so the camera and storage steps never stop at a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MCApplication.getApplication().initBaseConf(); // what the start screen does once the user has agreed
    }

    /** Logs in through the login screen, opens the main screen's 日常 tab and taps one of its cards. */
    static Intent tapDailyCard(String account, int card) {
        MainActivity main = open(MainActivity.class, logInThroughScreen(account));
        ((ViewGroup) main.findViewById(R.id.bottomNavigatorView)).getChildAt(3).performClick();
        // Running the main looper's pending work lets the tab switch finish before its card is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(card).performClick();
        return nextStarted(main);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails with both class names when a click started a different screen than the one
        // expected, instead of building the wrong activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lays the screen out so that recycler lists make their rows. */
    static void idleLayout(Activity a) {
        View decor = a.getWindow().getDecorView();
        // An exact width of 720 and a height of at most 6000 give a RecyclerView room to bind many
        // rows. Rows that fall below that height are never created, so they cannot be found.
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, 720, decor.getMeasuredHeight());
    }

    /** The innermost clickable view around the text, once the laid-out screen shows it. */
    static View clickableWith(Activity a, String text) {
        waitUntil(() -> {
            idleLayout(a);
            return withTextOrNull(a.getWindow().getDecorView(), text) != null;
        });
        idleLayout(a); // an answer handled after the check (a list refresh) lays the rows out anew
        return clickableAround(withText(a.getWindow().getDecorView(), text));
    }

    static View clickableAround(View v) {
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        // Climbs parent by parent; once the parent is no longer a View, v becomes null and the
        // assertion fails, naming the text.
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull("clickable around " + text, v);
        return v;
    }

}
