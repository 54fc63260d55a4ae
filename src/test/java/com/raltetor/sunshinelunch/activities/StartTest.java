/*
 * Drives the app's start from the launcher intent under Robolectric. launch() builds and sets up
 * whatever activity the manifest names as launcher and casts it to SplashActivity, and
 * nextScreen() pumps the main looper until that screen starts another one. One test clicks through
 * the agreement dialog on a fresh install and expects login and a stored agreement flag. The other
 * writes the agreement flag and a token into the shared preferences before launch() and expects
 * the main screen with a current fragment.
 */
package com.raltetor.sunshinelunch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;

import com.raltetor.sunshinelunch.AppTestRunner;
import com.raltetor.sunshinelunch.base.MCApplication;
import com.raltetor.sunshinelunch.base.ParamKey;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start: the launcher screen from the manifest, the agreement on a fresh install, then login or main. */
@RunWith(AppTestRunner.class)
public class StartTest {

    private SplashActivity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Checks that the runner installed the app's own MCApplication subclass rather than a
        // plain Application.
        assertTrue(app instanceof MCApplication);
        // Resolves the launcher through the package manager, so the test follows the manifest
        // instead of naming SplashActivity; a null here means no launcher entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        // The launcher class is loaded by name and narrowed to Activity; setup() runs create,
        // start and resume, and the cast fails if the launcher is not SplashActivity.
        ActivityController<?> controller = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch);
        return (SplashActivity) controller.setup().get();
    }

    /** Runs the main looper until the version check has answered and the splash delay is over. */
    private Intent nextScreen(SplashActivity splash) throws InterruptedException {
        // At most 100 rounds of 200 ms looper time plus 50 ms real sleep, so about 20 s of virtual
        // time and 5 s of wall time pass before null is returned.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // The real sleep gives work on other threads time to post back to the main looper
            // before the next idle.
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void freshInstallShowsTheAgreementThenLogin() throws Exception {
        SplashActivity splash = launch();
        // The dialog is looked up by its fragment tag "first" and must already be attached right
        // after setup, before any idling.
        DialogFragment agreement = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("first");
        assertNotNull("agreement dialog", agreement);
        agreement.getDialog().findViewById(com.raltetor.sunshinelunch.R.id.bt_ok).performClick();
        Intent next = nextScreen(splash);
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Clicking OK must also persist the agreement, so a later start skips the dialog.
        assertTrue(splash.getSharedPreferences(ParamKey.SHARED_NAME, Context.MODE_PRIVATE)
                .getBoolean("agreement", false));
    }

    @Test
    public void storedTokenGoesToTheMainScreen() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences(ParamKey.SHARED_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean("agreement", true).putString("token", "t-1").commit();
        Intent next = nextScreen(launch());
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Lets fragment work posted during setup finish before the navigator is asked for its
        // current fragment.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.mNavigator.getCurrentFragment());
    }
}
