package com.raltetor.sunshinelunch.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.example.localalbum.ui.LocalAlbum;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raltetor.sunshinelunch.BackendTest;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.MainActivity;
import com.raltetor.sunshinelunch.base.MCApplication;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the daily-work tests share: login to the 日常 tab, its cards, photos, dialogs, rows. */
abstract class DailyTestBase extends BackendTest {

    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MCApplication.getApplication().initBaseConf(); // what the start screen does once the user has agreed
    }

    /** Logs in through the login screen, opens the main screen's 日常 tab and taps one of its cards. */
    static Intent tapDailyCard(String account, int card) {
        MainActivity main = open(MainActivity.class, logInThroughScreen(account));
        ((ViewGroup) main.findViewById(R.id.bottomNavigatorView)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(card).performClick();
        return nextStarted(main);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen started for a result of the given type (earlier starts are passed over). */
    static org.robolectric.shadows.ShadowActivity.IntentForResult startedForResult(Activity a, Class<?> type) {
        org.robolectric.shadows.ShadowActivity.IntentForResult next;
        do {
            next = shadowOf(a).getNextStartedActivityForResult();
            assertNotNull("started " + type.getSimpleName(), next);
        } while (!type.getName().equals(next.intent.getComponent().getClassName()));
        return next;
    }

    /** A small JPEG in the device's pictures folder, where the album lists photos. */
    static File putPhoto(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, new Color(x * 4, y * 5, 90).getRGB());
            }
        }
        File file = new File(dir, name);
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /** The picture group's add cell, 从本地选择, the album's first photo and 完成, its result back to the screen. */
    static void pickPhoto(Activity screen, View picGroup) {
        View add = null;
        for (View v : all(picGroup)) {
            if (v.getId() != R.id.pic_iv && v.hasOnClickListeners() && v.getVisibility() == View.VISIBLE
                    && v.findViewById(R.id.pic_iv) != null) {
                add = v;
            }
        }
        assertNotNull("add cell", add);
        add.performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        withText(menu.getWindow().getDecorView(), "从本地选择").performClick();
        Intent albumIntent = startedForResult(screen, LocalAlbum.class).intent;
        LocalAlbum album = open(LocalAlbum.class, albumIntent);
        GridView grid = (GridView) first(album.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        for (View v : all(album.getWindow().getDecorView())) {
            if (v instanceof TextView && ((TextView) v).getText().toString().startsWith("完成")) {
                v.performClick();
            }
        }
        shadowOf(screen).receiveResult(albumIntent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView msg = d == null ? null : d.findViewById(R.id.txt_msg);
        return msg == null ? null : msg.getText().toString();
    }

    /** Lays the screen out so that recycler lists make their rows. */
    static void idleLayout(Activity a) {
        View decor = a.getWindow().getDecorView();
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
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull("clickable around " + text, v);
        return v;
    }

    static View withText(View root, String text) {
        View v = withTextOrNull(root, text);
        assertNotNull("view with text " + text, v);
        return v;
    }

    static View withTextOrNull(View root, String text) {
        for (View v : all(root)) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
                return v;
            }
        }
        return null;
    }

    static View first(View root, Class<?> type) {
        for (View v : all(root)) {
            if (type.isInstance(v)) {
                return v;
            }
        }
        return null;
    }

    static List<View> all(View root) {
        List<View> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
