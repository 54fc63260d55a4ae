package com.raltetor.sunshinelunch.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.LoginActivity;
import com.raltetor.sunshinelunch.activities.MainActivity;
import com.raltetor.sunshinelunch.personal.view.SchoolUnitActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's sliding menu: the user's name on top, and 退出登录 ending the session. */
public class MenuLogoutTest extends PersonalTestBase {

    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() {
        MainActivity main = loginToMain("school01");
        assertEquals("城南小学", text(main, R.id.tv_behind_title));
        assertEquals(View.GONE, main.findViewById(R.id.ll_school).getVisibility()); // no school calendar for schools
        String token = prefs().getString("token", "");

        main.findViewById(R.id.ll_login_out).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("", prefs().getString("token", null));
        assertEquals("", prefs().getString("domain", null));
        assertEquals("school01", prefs().getString("name", ""));
        assertEquals("Lunch2024", prefs().getString("pwd", ""));

        // a screen still sending the old token is told the login has expired
        prefs().edit().putString("token", token).commit();
        Robolectric.buildActivity(SchoolUnitActivity.class).setup();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg) != null);
        Dialog expired = ShadowDialog.getLatestDialog();
        assertEquals("登录已过期!", ((TextView) expired.findViewById(R.id.txt_msg)).getText().toString());
    }
}
