/*
 * Exercises the settings screen. Push toggles are checked against the backend's pushSettings
 * record, condensed into a five-character flag string in a fixed category order, and against the
 * preference cache and a later login. The cache test writes a file, confirms clearing through a
 * popup, and checks both the disk and the size label. Tapping the version row eight times opens a
 * screen showing the device id, which is copied to the clipboard on click.
 */
package com.raltetor.sunshinelunch.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.provider.Settings;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.MainActivity;
import com.raltetor.sunshinelunch.base.MCApplication;
import com.raltetor.sunshinelunch.personal.utils.MyToggleBtn;
import com.raltetor.sunshinelunch.personal.view.ColorEggActivity;
import com.raltetor.sunshinelunch.personal.view.MsgPushActivity;
import com.raltetor.sunshinelunch.personal.view.SettingActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 设置 (menu): message push toggles, clearing the cache, and the version row's hidden UDID screen. */
public class SettingsTest extends PersonalTestBase {

    /**
     * Fixes the order of the flag string built by storedPush; with only warnInfo off it reads
     * 11101.
     */
    private static final String[] CATEGORIES = {"announcement", "healthEdu", "notification", "warnInfo", "warnReport"};

    private String storedPush(String userId) {
        JsonObject setting = backend.store.find("pushSettings", "sourceId", userId);
        StringBuilder status = new StringBuilder();
        for (String name : CATEGORIES) {
            // A missing record yields ?????, which never matches an expected value, so the waits
            // keep polling until the save has landed.
            status.append(setting == null ? "?" : setting.get(name).getAsString());
        }
        return status.toString();
    }

    @Test
    public void pushTogglesAreSavedForTheUser() {
        MainActivity main = loginToMain("school01");
        SettingActivity settings = clickToOpen(main, R.id.ll_set, SettingActivity.class);
        MsgPushActivity push = clickToOpen(settings, R.id.ll_push, MsgPushActivity.class);
        MyToggleBtn all = push.findViewById(R.id.btn_push);
        MyToggleBtn warn = push.findViewById(R.id.btn_warn);
        MyToggleBtn health = push.findViewById(R.id.btn_health);
        // All toggles start switched on.
        assertTrue(all.getCurrState() && warn.getCurrState() && health.getCurrState());

        // Switching one category off saves only warnInfo as off, leaves the master toggle on, and
        // caches 0 for warnInfo in preferences.
        warn.performClick();
        waitUntil(() -> "11101".equals(storedPush("101")));
        assertEquals("11101", storedPush("101"));
        assertFalse(warn.getCurrState());
        assertTrue(all.getCurrState());
        assertEquals(0, prefs().getInt("warnInfo", -1));

        // The master toggle switches every category off at once.
        all.performClick();
        waitUntil(() -> "00000".equals(storedPush("101")));
        assertEquals("00000", storedPush("101"));
        assertFalse(all.getCurrState() || health.getCurrState() || warn.getCurrState());

        // the next login reads the settings back
        prefs().edit().clear().commit();
        loginToMain("school01");
        for (String name : CATEGORIES) {
            assertEquals(name, 0, prefs().getInt(name, -1));
        }
    }

    @Test
    public void cacheIsClearedAndEightQuickTapsOnTheVersionOpenTheUdid() throws Exception {
        // A 4096-byte file makes the cache size non-zero before the screen measures it.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "menu-pictures.bin");
        Files.write(cached.toPath(), new byte[4096]);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                "a1b2c3d4e5"); // the device's identifier
        MCApplication.getApplication().initBaseConf(); // what the start screen does once the user has agreed
        MainActivity main = loginToMain("school01");
        SettingActivity settings = clickToOpen(main, R.id.ll_set, SettingActivity.class);
        assertNotEquals("0K", text(settings, R.id.tv_set_count));

        // Clearing asks for confirmation in a popup, which Robolectric's shadow application keeps
        // as its latest popup.
        settings.findViewById(R.id.ll_set).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.tv_set_confirm).performClick();
        assertFalse(pop.isShowing());
        assertFalse(cached.exists());
        assertEquals("0K", text(settings, R.id.tv_set_count));

        // All taps happen without the clock advancing: seven start nothing and the eighth opens
        // the screen, so the threshold is exactly eight.
        for (int i = 0; i < 7; i++) {
            settings.findViewById(R.id.ll_version).performClick();
        }
        assertEquals(null, shadowOf(settings).getNextStartedActivity());
        settings.findViewById(R.id.ll_version).performClick();
        ColorEggActivity egg = open(shadowOf(settings).getNextStartedActivity(), ColorEggActivity.class);
        assertEquals("UDID: a1b2c3d4e5", text(egg, R.id.tv_udid));
        // Tapping the id row copies the whole label text to the clipboard and shows a toast.
        egg.findViewById(R.id.ll_udid).performClick();
        ClipboardManager clipboard = (ClipboardManager) egg.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("UDID: a1b2c3d4e5", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制文本内容到系统剪贴板", latestToast());
    }
}
