/*
 * Tests the change-password flow. Each test logs in as school01, opens ResetActivity from
 * MainActivity's reset item, fills the three fields and presses the title's right button. One test
 * checks that success returns to login with the token removed and the account kept, and that the
 * new password then logs in. The other checks each refusal and that just one modifyPwd request
 * reached the backend. submit is shared with ExpiredSessionTest.
 */
package com.raltetor.sunshinelunch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.raltetor.sunshinelunch.BackendTest;
import com.raltetor.sunshinelunch.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Change password: the main screen's menu item 修改密码, old/new/confirm, then back to login. */
public class ChangePasswordTest extends BackendTest {

    /**
     * Types the account and password, ticks the agreement and presses login; it returns the same
     * screen so the caller can wait on its next start.
     */
    private static LoginActivity login(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.et_username)).setText(account);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.iv_check).performClick();
        login.findViewById(R.id.bt_login).performClick();
        return login;
    }

    /** Logs in as school01, then opens the change-password screen from the main screen's sliding menu. */
    private static ResetActivity openFromMenu() {
        LoginActivity login = login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "school01", "Lunch2024");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(login)).setup().get();
        waitUntil(() -> prefs().contains("announcement")); // login's own follow-up calls are answered
        main.findViewById(R.id.ll_reset_pwd).performClick();
        // Read without waiting, since the menu click starts ResetActivity directly, with no
        // network call.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ResetActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ResetActivity.class, next).setup().get();
    }

    static void submit(ResetActivity reset, String oldPwd, String newPwd, String confirm) {
        ((EditText) reset.findViewById(R.id.et_reset_old_pwd)).setText(oldPwd);
        ((EditText) reset.findViewById(R.id.et_reset_new_pwd)).setText(newPwd);
        ((EditText) reset.findViewById(R.id.et_reset_confirm_pwd)).setText(confirm);
        // The title bar's right button submits the three fields.
        reset.findViewById(R.id.tv_common_title_right).performClick();
    }

    @Test
    public void newPasswordIsTheOneThatLogsIn() {
        ResetActivity reset = openFromMenu();
        submit(reset, "Lunch2024", "Noon2025", "Noon2025");
        // nextStarted waits for the modifyPwd answer before the toast and the preferences are
        // checked.
        Intent next = nextStarted(reset);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("密码修改成功，请重新登录", latestToast());
        assertFalse(prefs().contains("token"));
        assertEquals("school01", prefs().getString("name", ""));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // The same account logs in with the new password on the login screen the change started.
        login(login, "school01", "Noon2025");
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void wrongOldPasswordAndRuleViolationsAreRefused() {
        ResetActivity reset = openFromMenu();
        submit(reset, "Wrong2024", "Noon2025", "Noon2025");
        // Only this first submission reaches the backend, so its toast comes after a network
        // answer and must be waited for; the later refusals are checked at once.
        waitUntil(() -> "原密码错误".equals(latestToast()));
        assertEquals("原密码错误", latestToast());

        submit(reset, "", "Noon2025", "Noon2025");
        assertEquals(reset.getString(R.string.reset_old_null), latestToast());
        // Two new passwords turned down with nameError: one short, one of letters only.
        submit(reset, "Lunch2024", "Noon1", "Noon1");
        assertEquals(reset.getString(R.string.nameError), latestToast());
        submit(reset, "Lunch2024", "NoonNoon", "NoonNoon");
        assertEquals(reset.getString(R.string.nameError), latestToast());
        // reset_same answers a confirmation that differs from the new password; reset_same2
        // answers a new password equal to the old one.
        submit(reset, "Lunch2024", "Noon2025", "Noon2026");
        assertEquals(reset.getString(R.string.reset_same), latestToast());
        submit(reset, "Lunch2024", "Lunch2024", "Lunch2024");
        assertEquals(reset.getString(R.string.reset_same2), latestToast());

        assertNull(shadowOf(reset).getNextStartedActivity());
        // Exactly one request shows that the five local refusals never reached the backend.
        assertEquals(1, backend.requests().stream().filter(r -> r.endsWith("user/modifyPwd")).count());
    }
}
