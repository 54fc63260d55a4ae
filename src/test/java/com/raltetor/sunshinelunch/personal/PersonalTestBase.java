/*
 * Shared steps for the personal tests. Screens are opened by replaying the intent an activity
 * started, after asserting its target class, so a wrong navigation fails clearly instead of
 * building the wrong screen. Values that asynchronous replies store in private fields are read
 * through reflection once they are set.
 */
package com.raltetor.sunshinelunch.personal;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.raltetor.sunshinelunch.BackendTest;
import com.raltetor.sunshinelunch.activities.MainActivity;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;

/** Log-in and navigation steps shared by the personal/settings job tests. */
abstract class PersonalTestBase extends BackendTest {

    /** Logs in with the seeded password and opens the main screen the login starts. */
    static MainActivity loginToMain(String account) {
        return logInToMain(account);
    }

    /** Clicks a view and sets up the screen it starts, checking that it is the expected one. */
    static <T extends Activity> T clickToOpen(Activity from, int viewId, Class<T> expected) {
        from.findViewById(viewId).performClick();
        return open(nextStarted(from), expected);
    }

    static <T extends Activity> T open(Intent intent, Class<T> expected) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** A private field of a screen, once a reply has set it (e.g. the SMS code the stand-in's reply carried). */
    static String fieldOnceSet(Activity activity, String name) throws Exception {
        // getDeclaredField searches only the activity's own class, so the field must be declared
        // there and not in a superclass.
        Field field = activity.getClass().getDeclaredField(name);
        field.setAccessible(true);
        waitUntil(() -> {
            try {
                return field.get(activity) != null;
            } catch (IllegalAccessException e) {
                // Rethrown unchecked because the wait condition cannot throw checked exceptions.
                throw new IllegalStateException(e);
            }
        });
        // The cast requires a String field; a field of any other type throws ClassCastException
        // here.
        return (String) field.get(activity);
    }
}
