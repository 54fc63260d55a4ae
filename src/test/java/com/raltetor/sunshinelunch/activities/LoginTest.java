/*
 * Tests login against Backend. A ticked login with the right password opens MainActivity and
 * stores the token, sourceId, userType and the area base URL, and later the announcement flag once
 * the follow-up calls are answered. A wrong password, an empty password and a missing tick are
 * each refused with their own toast. Only the first of these reaches the login endpoint.
 */
package com.raltetor.sunshinelunch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.raltetor.sunshinelunch.BackendTest;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.MCApi;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Login against the stand-in: the agreement tick, account and password, then the main screen. */
public class LoginTest extends BackendTest {

    /**
     * Each call builds a new LoginActivity, so the tick always starts unset; tick decides whether
     * it is clicked.
     */
    private LoginActivity loginAs(String account, String password, boolean tick) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(account);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        if (tick) {
            login.findViewById(R.id.iv_check).performClick();
        }
        login.findViewById(R.id.bt_login).performClick();
        return login;
    }

    @Test
    public void loginSavesTheUserAndOpensTheMainScreen() {
        LoginActivity login = loginAs("school01", "Lunch2024", true);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertFalse(prefs().getString("token", "").isEmpty());
        assertEquals("2001", prefs().getString("sourceId", ""));
        assertEquals(1, prefs().getInt("userType", -1));
        // A static field, checked once login has run.
        assertEquals("https://www.school-meals.example/education-edu-app/", MCApi.AREAHTTPURL);
        // announcement is written by a later call, so it is waited for.
        waitUntil(() -> prefs().contains("announcement"));
        assertEquals(1, prefs().getInt("announcement", 0));
    }

    @Test
    public void wrongPasswordEmptyFieldAndNoTickAreRefused() {
        LoginActivity login = loginAs("school01", "wrong", true);
        waitUntil(() -> "用户名或密码错误".equals(latestToast()));
        assertEquals("用户名或密码错误", latestToast());
        assertNull(org.robolectric.Shadows.shadowOf(login).getNextStartedActivity());

        loginAs("school01", "", true);
        // The empty password is refused at once, with no request, so no wait is needed.
        assertEquals(login.getString(R.string.nameNull), latestToast());

        loginAs("school01", "Lunch2024", false);
        assertEquals(login.getString(R.string.login_nocheck_msg), latestToast());
        // One login request in all: the empty-password and no-tick attempts never leave the
        // device.
        assertEquals(1, backend.requests().stream().filter(r -> r.endsWith("user/v2/login")).count());
    }
}
