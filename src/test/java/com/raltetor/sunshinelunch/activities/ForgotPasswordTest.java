/*
 * Tests the forgotten-password flows started from login's 忘记密码 link. The captcha is read back from
 * Code's shared instance so the tests can type it. An account without a phone leads to
 * ForgetPwdActivity showing the account name. An account with a phone leads to
 * CodePasswordActivity, where the SMS code is read from the activity's private code field, and
 * then to ModificationActivity for the new password. next checks the class of each started screen
 * and sets that screen up, which chains the steps.
 */
package com.raltetor.sunshinelunch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.raltetor.sunshinelunch.BackendTest;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.utils.Code;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Forgotten password: login's 忘记密码, the captcha, then the hotline (no phone) or the SMS code and a new password. */
public class ForgotPasswordTest extends BackendTest {

    /** Login screen with the account typed, then its 忘记密码 link. */
    private ForgetPassWordActivity openForgot(String account) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(account);
        login.findViewById(R.id.tv_forget_pwd).performClick();
        // Read without waiting, since the link starts the screen without a network call.
        return Robolectric.buildActivity(ForgetPassWordActivity.class, shadowOf(login).getNextStartedActivity())
                .setup().get();
    }

    private static void submitCaptcha(ForgetPassWordActivity forgot, String captcha) {
        ((EditText) forgot.findViewById(R.id.et_code)).setText(captcha);
        forgot.findViewById(R.id.sure_bg).performClick();
    }

    /**
     * Waits for the next start, fails unless it is the expected class, then builds that activity
     * from the intent.
     */
    private static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> expected) {
        Intent intent = nextStarted(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Asks for the SMS code and returns it as the stand-in's reply carried it (the app keeps it). */
    private static String requestSmsCode(CodePasswordActivity code) throws Exception {
        code.findViewById(R.id.bg_showCode).performClick();
        waitUntil(() -> "验证码已发送".equals(latestToast()));
        // The screen keeps the code from the backend's reply in its private field code; reading it
        // by reflection gives the value the screen will compare.
        Field sent = CodePasswordActivity.class.getDeclaredField("code");
        sent.setAccessible(true);
        return (String) sent.get(code);
    }

    /**
     * Unlike ChangePasswordTest's helper, this one does not tick the agreement; the caller ticks
     * it once, before its tries.
     */
    private static void login(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.et_username)).setText(account);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
    }

    @Test
    public void accountWithoutPhoneIsShownWithTheHotline() {
        ForgetPassWordActivity forgot = openForgot("city01");
        submitCaptcha(forgot, Code.getInstance().getCode());
        ForgetPwdActivity hotline = next(forgot, ForgetPwdActivity.class);
        // city01 has no phone, so the hotline screen shows its name instead of an SMS step.
        assertEquals("用户名：city01", ((TextView) hotline.findViewById(R.id.tv_ft_name)).getText().toString());
    }

    @Test
    public void smsCodeAndNewPasswordReplaceTheOldOne() throws Exception {
        ForgetPassWordActivity forgot = openForgot("school01");
        // Upper-cased, so the screen still accepts the captcha after a change of case.
        submitCaptcha(forgot, Code.getInstance().getCode().toUpperCase());
        CodePasswordActivity code = next(forgot, CodePasswordActivity.class);
        // The phone number is shown masked.
        assertEquals("138*****001", ((TextView) code.findViewById(R.id.phone_Tv)).getText().toString());
        ((EditText) code.findViewById(R.id.et_code)).setText(requestSmsCode(code));
        code.findViewById(R.id.sure_bg).performClick();

        ModificationActivity modify = next(code, ModificationActivity.class);
        ((EditText) modify.findViewById(R.id.editName)).setText("123456");
        modify.findViewById(R.id.sure_bg).performClick();
        assertEquals(modify.getString(R.string.new_psd_error), latestToast());
        ((EditText) modify.findViewById(R.id.editName)).setText("Noon2025");
        modify.findViewById(R.id.sure_bg).performClick();
        LoginActivity login = next(modify, LoginActivity.class);
        assertEquals("密码重置成功", latestToast());

        login.findViewById(R.id.iv_check).performClick();
        // The old password now fails and the new one logs in; the agreement is ticked once, before
        // both tries.
        login(login, "school01", "Lunch2024");
        waitUntil(() -> "用户名或密码错误".equals(latestToast()));
        assertEquals("用户名或密码错误", latestToast());
        login(login, "school01", "Noon2025");
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void wrongCaptchaUnknownAccountAndWrongSmsCodeAreRefused() throws Exception {
        ForgetPassWordActivity forgot = openForgot("school01");
        // 0000 is refused with 请输入正确的验证码 and no screen is started.
        submitCaptcha(forgot, "0000");
        assertEquals("请输入正确的验证码", latestToast());
        assertNull(shadowOf(forgot).getNextStartedActivity());

        ((EditText) forgot.findViewById(R.id.editTextName)).setText("nobody");
        submitCaptcha(forgot, Code.getInstance().getCode());
        waitUntil(() -> "用户不存在".equals(latestToast()));
        assertEquals("用户不存在", latestToast());
        assertNull(shadowOf(forgot).getNextStartedActivity());

        ((EditText) forgot.findViewById(R.id.editTextName)).setText("school01");
        submitCaptcha(forgot, Code.getInstance().getCode());
        CodePasswordActivity code = next(forgot, CodePasswordActivity.class);
        String sent = requestSmsCode(code);
        ((EditText) code.findViewById(R.id.et_code)).setText(sent.equals("000000") ? "000001" : "000000");
        code.findViewById(R.id.sure_bg).performClick();
        // Waited for, then asserted, so a timeout reports the toast that was actually shown.
        waitUntil(() -> code.getString(R.string.checkError).equals(latestToast()));
        assertEquals(code.getString(R.string.checkError), latestToast());
        assertNull(shadowOf(code).getNextStartedActivity());
    }
}
