package com.raltetor.sunshinelunch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mikesu.horizontalexpcalendar.common.Config;
import com.mikesu.horizontalexpcalendar.common.Marks;
import com.raltetor.sunshinelunch.activities.LoginActivity;
import com.raltetor.sunshinelunch.activities.MainActivity;
import com.raltetor.sunshinelunch.base.ParamKey;
import com.xy.network.okhttp.VOkHttpUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/**
 * Base of the job tests: the backend stand-in runs on 127.0.0.1:443 (inside Robolectric's sandbox, so that both
 * ends use its TLS provider) for each test, and the main looper is run while the app's calls go out and back.
 */
@RunWith(AppTestRunner.class)
public abstract class BackendTest {

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        // the app's EventBus is a process-wide default instance: each test starts with a fresh one, as a new
        // process would, so that no subscriber or sticky event of an earlier test is left
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // so are the calendars' shared month/week choice and selected day
        Config.currentViewPager = Config.ViewPagerType.MONTH;
        Marks.refreshMarkSelected(DateTime.now());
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
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the app's VOkHttpUtils calls are all answered and their answers delivered. */
    protected static void waitForCalls() {
        okhttp3.Dispatcher calls = VOkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitUntil(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
    }

    /** The next screen the activity starts, once it has started one. */
    protected static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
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
        login.findViewById(R.id.iv_check).performClick();
        login.findViewById(R.id.bt_login).performClick();
        Intent next = nextStarted(login);
        waitUntil(() -> prefs().contains("announcement"));
        return next;
    }

    /** Logs in (logInThroughScreen) and sets up the main screen the login starts. */
    protected static MainActivity logInToMain(String account) {
        return Robolectric.buildActivity(MainActivity.class, logInThroughScreen(account)).setup().get();
    }

    /** The text of the app's latest toast (utils.ToastCommon shows its own view). */
    protected static String latestToast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        TextView text = view == null ? null : view.findViewById(R.id.toast_text);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
