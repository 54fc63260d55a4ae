/*
 * Drives the splash screen's version check end to end against the test backend.
 * launchWithNewVersion edits the version record the backend serves, marks the agreement as given
 * and builds SplashActivity from the launcher intent. updateDialog then waits for the update
 * dialog and checks that it cannot be dismissed. Each test sets storage and install permissions
 * before launch, then clicks the dialog's buttons and asserts on the next started activity, the
 * backend's request log or the downloaded file.
 */
package com.raltetor.sunshinelunch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.raltetor.sunshinelunch.BackendTest;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.check.view.DownProgressDialog;
import com.raltetor.sunshinelunch.utils.CustomDialog;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The start's version check: a newer version on the stand-in offers the update, forced or not; updating downloads it. */
public class VersionCheckTest extends BackendTest {

    /** Puts a newer version on the stand-in and starts the app the way the launcher does (agreement already given). */
    private SplashActivity launchWithNewVersion(String version, String forceUpdateVersion) {
        // Edits the type-1 version record in place before launch, so the app's first check sees
        // the new values.
        JsonObject record = backend.store.find("versions", "type", "1");
        record.addProperty("version", version);
        record.addProperty("forceUpdateVersion", forceUpdateVersion);
        // commit, unlike apply, writes synchronously, so the flag is stored before the activity
        // starts.
        prefs().edit().putBoolean("agreement", true).commit();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create, start, resume and visible, so the check begins inside this call.
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    private static Dialog updateDialog() {
        // The dialog appears only after the version reply, so the test waits until the latest
        // dialog is a CustomDialog instead of reading it at once.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Not cancelable: back or an outside tap cannot close it.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        return dialog;
    }

    @Test
    public void optionalUpdateCanBeLeftForLater() {
        // installed 3.11.4 is not below the forced version 3.11.4: update and cancel are offered
        SplashActivity splash = launchWithNewVersion("3.12.0", "3.11.4");
        Dialog dialog = updateDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.title_content)).getText().toString().contains("3.12.0"));
        // An optional update hides the single positive button and shows the two-button row.
        assertEquals(View.GONE, dialog.findViewById(R.id.positiveButton).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.second_ll).getVisibility());

        dialog.findViewById(R.id.second_cancel_bt).performClick();
        assertFalse(dialog.isShowing());
        // Cancelling goes on to the login screen without starting any download.
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertFalse(backend.requests().contains("GET download/sunshinelunch.apk"));
    }

    @Test
    public void forcedUpdateOnlyOffersTheDownloadAndInstallsIt() {
        // Mounted storage and the install permission are set before launch, for the download path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        SplashActivity splash = launchWithNewVersion("3.12.0", "3.12.0");
        Dialog dialog = updateDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.positiveButton).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.second_ll).getVisibility());

        dialog.findViewById(R.id.positiveButton).performClick();
        // The install intent is the next activity started once the download finishes.
        Intent install = nextStarted(splash);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(backend.requests().contains("GET download/sunshinelunch.apk"));
        // kept in the app's own cache, where no other app can replace it before the install
        File apk = new File(splash.getCacheDir(), "sunshinelunch.apk");
        // Compares the byte length with the apk the backend serves, whose path comes from the
        // standin.apk system property.
        assertEquals(new File(System.getProperty("standin.apk")).length(), apk.length());
    }

    @Test
    public void failedDownloadClosesTheProgressAndOffersTheUpdateAgain() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        // Points the download at a path the backend has no file for, so the download fails.
        backend.store.find("versions", "type", "1").addProperty("url", "https://www.school-meals.example/download/missing.apk");
        SplashActivity splash = launchWithNewVersion("3.12.0", "3.12.0");
        Dialog dialog = updateDialog();

        dialog.findViewById(R.id.positiveButton).performClick();
        // Waits for the update dialog to be showing again after the failure.
        waitUntil(dialog::isShowing);
        assertTrue(dialog.isShowing());
        // Fails if any progress dialog is still open.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof DownProgressDialog && shown.isShowing());
        }
        // Neither an install nor the login screen was started.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void storageAlreadyGrantedChecksTheVersionOnce() {
        // With storage already granted, no permission prompt is involved.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Same version as the installed one and no forced version, so the start goes straight to
        // login.
        SplashActivity splash = launchWithNewVersion("3.11.4", "");
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        // Lets pending calls and two seconds of main-thread delays run, so a second check would
        // have had time to happen.
        waitForCalls();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Exactly one request for the version record.
        assertEquals(1, backend.requests().stream().filter(r -> r.contains("version/view/1")).count());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
