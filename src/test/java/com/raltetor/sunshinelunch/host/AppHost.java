/*
 * Runs the app from its launcher activity through a chain of screens while a Backend is open,
 * saving every screen and every showing dialog as a PNG plus a text file of its visible texts. run
 * gives the device an identifier, resolves the launch intent, then loops: show the screen,
 * optionally tap the agreement button, and waitForNext for the intent that screen starts. show
 * builds the activity, idles the main looper and calls save. The shot counter is shared by every
 * save, so file names sort in capture order. All files go to out.
 */
package com.raltetor.sunshinelunch.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltetor.sunshinelunch.AppTestRunner;
import com.raltetor.sunshinelunch.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.security.SecureRandom;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.Backend;

/**
 * The app's host for the start command (README, 'Start'): the backend stand-in is started, Robolectric creates the manifest's Application, the
 * launcher activity is started from the package manager's launch intent, the main looper runs, and each screen
 * shown (and each dialog over it) is saved as a PNG with a dump of its visible texts under target/start/.
 * -Dstart.agree=true taps 同意 on the first-run agreement. Not part of the test run: `mvn test -Dtest=AppHost`.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {

    /**
     * Relative to the working directory unless the start.dir system property names another
     * directory.
     */
    private final File out = new File(System.getProperty("start.dir", "target/start"));
    /**
     * Only save increments it, once per file pair, so the prefixes 01, 02, … follow capture order
     * across screens and dialogs.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        // try-with-resources closes the Backend even when run throws.
        try (Backend backend = Backend.start()) {
            System.out.println("[start] backend stand-in listening on 127.0.0.1:443");
            run();
        }
    }

    private void run() throws Exception {
        // The result of mkdirs is ignored; if the directory cannot be made, the first
        // FileOutputStream in save throws instead.
        out.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        // a device has its identifier (Settings.Secure.ANDROID_ID, 64 bits in hex) before any app starts
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID,
                String.format("%016x", new SecureRandom().nextLong()));
        // The first screen is whichever activity the manifest marks as launcher; a null intent
        // would make show fail on getComponent.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = show(intent);
        // show never returns null, so the counter is the real limit: the first screen plus at most
        // five more, six in all.
        for (int screens = 0; screens < 5 && activity != null; screens++) {
            // Boolean.getBoolean is true only when the start.agree property equals "true",
            // ignoring case; without it the agreement is left open and the loop just waits.
            if (Boolean.getBoolean("start.agree") && activity instanceof FragmentActivity) {
                Fragment first = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("first");
                // getDialog stays null until the fragment has created its dialog, and then nothing
                // is tapped.
                if (first instanceof DialogFragment && ((DialogFragment) first).getDialog() != null) {
                    ((DialogFragment) first).getDialog().findViewById(R.id.bt_ok).performClick();
                    System.out.println("[start] tapped 同意 on the agreement");
                }
            }
            // Null means no start within the polling window, which ends the run without an error.
            Intent next = waitForNext(activity);
            if (next == null) {
                break;
            }
            activity = show(next);
        }
    }

    private Activity show(Intent intent) throws Exception {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible, so its decor view
        // is attached before it is drawn.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Half a second of looper time lets posted work and early answers reach the views before
        // the shot.
        idle(500);
        save(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
        if (activity instanceof FragmentActivity) {
            // Only support-library fragments are looked at; each showing DialogFragment is saved
            // after its screen under the name <activity>-dialog.
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                Dialog dialog = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
                if (dialog != null && dialog.isShowing()) {
                    save(activity.getClass().getSimpleName() + "-dialog", dialog.getWindow().getDecorView());
                }
            }
        }
        return activity;
    }

    /** Runs the main looper (and lets network answers arrive) until the screen starts another one. */
    private Intent waitForNext(Activity activity) throws InterruptedException {
        // 150 rounds of 200 ms looper time give 30 s of simulated time, plus about 3 s of real
        // sleep, before the method returns null.
        for (int i = 0; i < 150; i++) {
            idle(200);
            // getNextStartedActivity hands each started intent back once, so a start seen here is
            // not seen again.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // The real sleep gives work on other threads, such as network answers, time to post
            // back before the next idle.
            Thread.sleep(20);
        }
        return null;
    }

    private void idle(long millis) {
        // idleFor moves the paused main looper's clock forward and runs every task that falls due
        // in that window, delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void save(String name, View root) throws IOException {
        // The pre-increment makes the first file 01-<name>; %02d pads to two digits, so a
        // hundredth shot would widen to three.
        String file = String.format("%02d-%s", ++shot, name);
        // A view that is not laid out reports width 0. The 720×1280 fallback, 360dp by 640dp at
        // xhdpi's factor of 2, keeps createBitmap from getting a zero size.
        int w = root.getWidth() > 0 ? root.getWidth() : 720;
        int h = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, file + ".png"))) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        // UTF-8 is named so that Chinese texts are written the same whatever the platform's
        // default charset.
        try (PrintWriter text = new PrintWriter(new File(out, file + ".txt"), "UTF-8")) {
            dump(root, text);
        }
        System.out.println("[start] screen " + file + " saved in " + out);
    }

    private void dump(View view, PrintWriter text) {
        // A view that is INVISIBLE or GONE is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Subclasses of TextView such as Button and EditText are written too, one line each, in
        // depth-first order; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), text);
            }
        }
    }
}
