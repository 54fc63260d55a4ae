/*
 * Logs in as school01, makes the backend forget the session token, then sends a password change,
 * so that call is answered with HTTP 403. It checks that the app shows the expired-login dialog
 * and that the dialog's positive button starts login and finishes the current screen. It also
 * checks that the token and sourceId are removed while name, pwd and SSIC-Agent are kept.
 */
package com.raltetor.sunshinelunch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.raltetor.sunshinelunch.BackendTest;
import com.raltetor.sunshinelunch.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A logged-in call answered with HTTP 403: the 登录已过期 dialog, then login with the preferences cleared. */
public class ExpiredSessionTest extends BackendTest {

    @Test
    public void expiredTokenLeadsBackToLoginKeepingTheAccount() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("school01");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("Lunch2024");
        login.findViewById(R.id.iv_check).performClick();
        login.findViewById(R.id.bt_login).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(login)).setup().get();
        waitUntil(() -> prefs().contains("announcement")); // login's own follow-up calls are answered
        // An extra preference written here shows that the clean-up keeps keys other than the
        // session ones.
        prefs().edit().putString("SSIC-Agent", "agent-1").commit();

        // the stand-in forgets the session; the next call made with it gets HTTP 403
        assertTrue(backend.store.endToken(prefs().getString("token", "")));
        main.findViewById(R.id.ll_reset_pwd).performClick();
        ResetActivity reset = Robolectric.buildActivity(ResetActivity.class, nextStarted(main)).setup().get();
        // A change request that would otherwise pass, so the ended session is the only cause of
        // refusal.
        ChangePasswordTest.submit(reset, "Lunch2024", "Noon2025", "Noon2025");

        // Waits for a dialog that has txt_msg, so an earlier dialog without it is not taken for
        // the expired one.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg) != null);
        Dialog expired = ShadowDialog.getLatestDialog();
        assertEquals("登录已过期!", ((TextView) expired.findViewById(R.id.txt_msg)).getText().toString());
        expired.findViewById(R.id.btn_pos).performClick();

        // The dialog's button acts on the screen that made the call, ResetActivity, not on
        // MainActivity.
        assertEquals(LoginActivity.class.getName(), nextStarted(reset).getComponent().getClassName());
        assertTrue(reset.isFinishing());
        assertFalse(prefs().contains("token"));
        assertFalse(prefs().contains("sourceId"));
        assertEquals("school01", prefs().getString("name", ""));
        assertEquals("Lunch2024", prefs().getString("pwd", ""));
        assertEquals("agent-1", prefs().getString("SSIC-Agent", ""));
    }
}
