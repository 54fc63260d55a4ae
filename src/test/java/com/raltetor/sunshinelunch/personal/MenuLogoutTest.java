/*
 * Checks that 退出登录 in the sliding menu finishes the main screen and starts the login screen. It
 * blanks the session values token and domain in preferences while keeping the saved account name
 * and password.
 */
package com.raltetor.sunshinelunch.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.LoginActivity;
import com.raltetor.sunshinelunch.activities.MainActivity;

import org.junit.Test;

/** The main screen's sliding menu: the user's name on top, and 退出登录 ending the session. */
public class MenuLogoutTest extends PersonalTestBase {

    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() {
        MainActivity main = loginToMain("school01");
        assertEquals("城南小学", text(main, R.id.tv_behind_title));
        assertEquals(View.GONE, main.findViewById(R.id.ll_school).getVisibility()); // no school calendar for schools

        main.findViewById(R.id.ll_login_out).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The values are asserted as empty strings with a null default, so a removed key would
        // fail just as an unchanged one would.
        assertEquals("", prefs().getString("token", null));
        assertEquals("", prefs().getString("domain", null));
        assertEquals("school01", prefs().getString("name", ""));
        assertEquals("Lunch2024", prefs().getString("pwd", ""));
    }
}
