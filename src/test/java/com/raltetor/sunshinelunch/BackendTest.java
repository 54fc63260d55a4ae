/*
 * Base class for the screen tests. Before each test it resets process-wide state the app keeps
 * (the default EventBus, the calendars' view type and selected day, FileProvider's root cache) and
 * starts a Backend, which it closes afterwards. Tests drive screens by clicking views and then
 * call waitUntil, which steps the main looper in 50 ms slices so answers from network threads get
 * delivered. nextStarted, waitForCalls and logInThroughScreen wait through it, and the view-tree
 * walkers all, first and withText find the views to click in screens, dialogs and pickers.
 */
package com.raltetor.sunshinelunch;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.example.localalbum.ui.LocalAlbum;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mikesu.horizontalexpcalendar.common.Config;
import com.mikesu.horizontalexpcalendar.common.Marks;
import com.raltetor.sunshinelunch.activities.LoginActivity;
import com.raltetor.sunshinelunch.activities.MainActivity;
import com.raltetor.sunshinelunch.base.ParamKey;
import com.xy.network.okhttp.VOkHttpUtils;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/**
 * Base of the job tests: the backend stand-in runs on 127.0.0.1:443 (inside Robolectric's sandbox, so that both
 * ends use its TLS provider) for each test, and the main looper is run while the app's calls go out and back.
 */
@RunWith(AppTestRunner.class)
public abstract class BackendTest {

    /**
     * Set fresh in startBackend and closed in stopBackend; subclasses read its requests and its
     * store.
     */
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        // the app's EventBus is a process-wide default instance: each test starts with a fresh one, as a new
        // process would, so that no subscriber or sticky event of an earlier test is left
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Nulling the static field makes the next EventBus.getDefault() build a new instance.
        bus.set(null, null);
        // so are the calendars' shared month/week choice and selected day
        Config.currentViewPager = Config.ViewPagerType.MONTH;
        Marks.refreshMarkSelected(DateTime.now());
        // and the FileProvider's roots, which it keeps from the first call (each test has its own storage folder)
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Started last, once the shared state is reset; because stopBackend is @After, JUnit
        // closes it after each test, pass or fail.
        backend = Backend.start();
    }

    @After
    public void stopBackend() {
        backend.close();
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(ParamKey.SHARED_NAME, Context.MODE_PRIVATE);
    }

    /** Runs the main looper until the condition holds, for up to 20 s (network answers arrive on other threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        // On timeout the loop just ends: waitUntil never fails by itself, so the caller's next
        // assertion reports what is missing. A condition that never holds returns after about 20
        // s, with the looper stepped roughly every 60 ms.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // The short sleep lets OkHttp's threads run between looper steps; an interrupt is
                // passed on by setting the flag again, and the loop still runs to its deadline.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // One last idle delivers anything posted in the same step that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the app's VOkHttpUtils calls are all answered and their answers delivered. */
    protected static void waitForCalls() {
        okhttp3.Dispatcher calls = VOkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Both counts must be zero, because a call queued behind the dispatcher's limits is not
        // yet counted as running.
        waitUntil(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
    }

    /** The next screen the activity starts, once it has started one. */
    protected static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // The array lets the lambda keep the intent it read, since getNextStartedActivity removes
        // it from the shadow's list and a second read would miss it.
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Logs in through the login screen with the seed's password (the agreement ticked) and returns the screen it
     * starts, once login's own follow-up calls are answered.
     */
    protected static Intent logInThroughScreen(String account) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(account);
        ((EditText) login.findViewById(R.id.et_pwd)).setText("Lunch2024");
        // The agreement tick must be clicked before login, or the login screen refuses with a
        // toast (see LoginTest).
        login.findViewById(R.id.iv_check).performClick();
        login.findViewById(R.id.bt_login).performClick();
        Intent next = nextStarted(login);
        // The announcement preference is the sign that login's follow-up calls are answered, so
        // the caller sees the final stored state.
        waitUntil(() -> prefs().contains("announcement"));
        return next;
    }

    /** Logs in (logInThroughScreen) and sets up the main screen the login starts. */
    protected static MainActivity logInToMain(String account) {
        return Robolectric.buildActivity(MainActivity.class, logInThroughScreen(account)).setup().get();
    }

    /** The text of the app's latest toast (utils.ToastCommon shows its own view). */
    protected static String latestToast() {
        // Null when no toast has been shown.
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        TextView text = view == null ? null : view.findViewById(R.id.toast_text);
        // Falls back to the plain toast text when the view has no toast_text child, as for a
        // standard Toast.
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The screen started for a result of the given type (earlier starts are passed over). */
    protected static ShadowActivity.IntentForResult startedForResult(Activity a, Class<?> type) {
        ShadowActivity.IntentForResult next;
        do {
            // Each call removes one start from the shadow's list, so starts of other types are
            // dropped for good; when the list runs out, assertNotNull fails and names the type.
            next = shadowOf(a).getNextStartedActivityForResult();
            assertNotNull("started " + type.getSimpleName(), next);
        } while (!type.getName().equals(next.intent.getComponent().getClassName()));
        return next;
    }

    /** A small JPEG in the device's pictures folder, where the album lists photos. */
    protected static File putPhoto(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // A 64×48 gradient: x*4 reaches at most 252 and y*5 at most 235, both inside Color's 0–255
        // range.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, new Color(x * 4, y * 5, 120).getRGB());
            }
        }
        File file = new File(dir, name);
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /**
     * Picks the first album photo for a picture group: its add cell, 从本地选择 in the bottom menu, the album
     * (first photo, 完成), and the album's result handed back to the screen.
     */
    protected static void pickPhoto(Activity screen, View picGroup) {
        choosePhotoSource(picGroup, "从本地选择");
        Intent albumIntent = startedForResult(screen, LocalAlbum.class).intent;
        LocalAlbum album = Robolectric.buildActivity(LocalAlbum.class, albumIntent).setup().get();
        GridView grid = (GridView) first(album.getWindow().getDecorView(), GridView.class);
        // Clicks position 0 with a freshly built item view, which picks the first photo in the
        // grid.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // Every TextView whose text starts with 完成 is clicked, not just the first.
        for (View v : all(album.getWindow().getDecorView())) {
            if (v instanceof TextView && ((TextView) v).getText().toString().startsWith("完成")) {
                v.performClick();
            }
        }
        // The screen receives RESULT_CANCELED with null data for the album intent, and the idle
        // then runs whatever the screen does on that result.
        shadowOf(screen).receiveResult(albumIntent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a picture group's add cell and, in the bottom menu it opens, the given source (拍照 / 从本地选择). */
    protected static void choosePhotoSource(View picGroup, String source) {
        View add = null;
        for (View v : all(picGroup)) {
            // The add cell is a visible, clickable view that holds a pic_iv but is not one; the
            // loop keeps the last match, so with several matches the one latest in the tree wins.
            if (v.getId() != R.id.pic_iv && v.hasOnClickListeners() && v.getVisibility() == View.VISIBLE
                    && v.findViewById(R.id.pic_iv) != null) {
                add = v;
            }
        }
        assertNotNull("add cell", add);
        add.performClick();
        // The bottom menu is taken to be the latest dialog shown, the one the add cell just
        // opened.
        Dialog menu = ShadowDialog.getLatestDialog();
        withText(menu.getWindow().getDecorView(), source).performClick();
    }

    /** Taps a setting row (its inner layout takes the clicks). */
    protected static void tap(View settingItem) {
        settingItem.findViewById(R.id.wt_setting_item_layout).performClick();
    }

    /** In the options picker shown last: turns the wheel to the text and confirms. */
    protected static void pick(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        WheelView wheel = (WheelView) first(dialog.getWindow().getDecorView(), WheelView.class);
        // The text must equal a displayed value exactly; if values repeat, indexOf finds the
        // first.
        int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(text);
        if (index < 0) {
            throw new AssertionError(text + " not offered: " + Arrays.toString(wheel.getDisplayedValues()));
        }
        // setValue selects by index into the displayed values; the positive button then confirms,
        // and the idle runs the picker's callback.
        wheel.setValue(index);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts the options picker shown last offers. */
    protected static List<String> offered() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return Arrays.asList(((WheelView) first(dialog.getWindow().getDecorView(), WheelView.class)).getDisplayedValues());
    }

    /**
     * Like withTextOrNull, but fails the test with the searched text when nothing matches.
     */
    protected static View withText(View root, String text) {
        View v = withTextOrNull(root, text);
        assertNotNull("view with text " + text, v);
        return v;
    }

    /** The first shown TextView under root whose text contains the given one, or null. */
    protected static View withTextOrNull(View root, String text) {
        for (View v : all(root)) {
            // Only shown views count, so hidden views with the same text are skipped; matching is
            // by contains, so 完成 also matches a longer label.
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
                return v;
            }
        }
        return null;
    }

    /**
     * Returns the first view of the type in depth-first pre-order, root included, or null.
     */
    protected static View first(View root, Class<?> type) {
        for (View v : all(root)) {
            if (type.isInstance(v)) {
                return v;
            }
        }
        return null;
    }

    /** The view and every view under it. */
    protected static List<View> all(View root) {
        List<View> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<View> out) {
        // Each parent comes before its children, and first and withTextOrNull rely on this order
        // to take the topmost match.
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    protected static String text(View root, int id) {
        // Throws ClassCastException if the view with the id is not a TextView, and
        // NullPointerException if it is absent.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A stored field as text ("" when absent). */
    protected static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        // A missing field and a JSON null both give an empty string.
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
