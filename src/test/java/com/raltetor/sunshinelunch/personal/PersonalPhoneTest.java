/*
 * Covers changing the bound phone from the personal screen. The first step checks an SMS code sent
 * to the old number, and the second requests and checks a code for the new number before binding
 * it. The result flows back through both screens' activity results to the personal screen, and an
 * account without a bound phone skips straight to the second step. Codes are read by reflection
 * from each screen's private code field once the reply has set it, and are then typed back or
 * altered with other.
 */
package com.raltetor.sunshinelunch.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.MainActivity;
import com.raltetor.sunshinelunch.personal.view.PersonalActivity;
import com.raltetor.sunshinelunch.personal.view.PhoneChangeFirstActivity;
import com.raltetor.sunshinelunch.personal.view.PhoneChangeSecondActivity;

import org.junit.Test;

/** 个人信息 (menu header): the account and its bound phone, changed with an SMS code to the old and the new number. */
public class PersonalPhoneTest extends PersonalTestBase {

    /**
     * Reads the phone from the backend's users record, so the test checks what was stored rather
     * than what a screen shows.
     */
    private String boundPhone(String account) {
        return backend.store.find("users", "account", account).get("bindingPhone").getAsString();
    }

    /** Types the new number and asks for its code; returns the code the stand-in's reply carried. */
    private static String requestNewPhoneCode(PhoneChangeSecondActivity second, String phone) throws Exception {
        ((EditText) second.findViewById(R.id.et_input_num_second)).setText(phone);
        second.findViewById(R.id.tv_get_code).performClick();
        // The reply sets the activity's private code field; fieldOnceSet polls until it is
        // non-null.
        return fieldOnceSet(second, "code");
    }

    private static void confirm(PhoneChangeSecondActivity second, String code) {
        ((EditText) second.findViewById(R.id.et_input_num_check)).setText(code);
        assertTrue(second.findViewById(R.id.tv_common_title_right).isClickable()); // 4 digits typed
        second.findViewById(R.id.tv_common_title_right).performClick();
    }

    /** Another code of the same length. */
    private static String other(String code) {
        // Adds one and wraps at ten to the code's length, keeping zero padding: 0427 becomes 0428
        // and 9999 becomes 0000, so the result always differs from code and has its length. A code
        // containing anything other than digits makes Long.parseLong throw.
        return String.format("%0" + code.length() + "d", (Long.parseLong(code) + 1) % (long) Math.pow(10, code.length()));
    }

    @Test
    public void boundPhoneIsReplacedAfterBothCodes() throws Exception {
        MainActivity main = loginToMain("school01");
        PersonalActivity personal = clickToOpen(main, R.id.ll_behind_title, PersonalActivity.class);
        assertEquals("城南小学", text(personal, R.id.tv_personal_name));
        assertEquals("账号：school01", text(personal, R.id.tv_personal_user));
        assertEquals("13800000001", text(personal, R.id.tv_personal_phone));

        personal.findViewById(R.id.ll_personal_phone).performClick();
        Intent toFirst = nextStarted(personal);
        PhoneChangeFirstActivity first = open(toFirst, PhoneChangeFirstActivity.class);
        assertEquals("当前手机号:13800000001", text(first, R.id.tv_first_num));
        // This code goes to the currently bound number, and typing it back lets the right title
        // button start the second step.
        first.findViewById(R.id.tv_get_code).performClick();
        ((EditText) first.findViewById(R.id.et_input_num)).setText(fieldOnceSet(first, "code"));
        first.findViewById(R.id.tv_common_title_right).performClick();

        Intent toSecond = nextStarted(first);
        PhoneChangeSecondActivity second = open(toSecond, PhoneChangeSecondActivity.class);
        confirm(second, requestNewPhoneCode(second, "13900000011"));
        // Success finishes the second screen, so the toast and the stored number are only checked
        // after that.
        waitUntil(second::isFinishing);
        assertEquals("手机号修改成功", latestToast());
        assertEquals("13900000011", boundPhone("school01"));

        // the new number travels back through the first step to the personal screen
        shadowOf(first).receiveResult(toSecond, shadowOf(second).getResultCode(), shadowOf(second).getResultIntent());
        // The first screen finishes once it has the second screen's result, which it hands on in
        // its own result below.
        assertTrue(first.isFinishing());
        shadowOf(personal).receiveResult(toFirst, shadowOf(first).getResultCode(), shadowOf(first).getResultIntent());
        assertEquals("13900000011", text(personal, R.id.tv_personal_phone));

        // a later login (on a fresh install) brings the new number
        prefs().edit().clear().commit();
        loginToMain("school01");
        assertEquals("13900000011", prefs().getString("bindingPhone", ""));
    }

    @Test
    public void wrongOldPhoneCodeIsRefused() throws Exception {
        MainActivity main = loginToMain("school01");
        PersonalActivity personal = clickToOpen(main, R.id.ll_behind_title, PersonalActivity.class);
        personal.findViewById(R.id.ll_personal_phone).performClick();
        PhoneChangeFirstActivity first = open(nextStarted(personal), PhoneChangeFirstActivity.class);
        first.findViewById(R.id.tv_get_code).performClick();
        ((EditText) first.findViewById(R.id.et_input_num)).setText(other(fieldOnceSet(first, "code")));
        first.findViewById(R.id.tv_common_title_right).performClick();
        waitUntil(() -> first.getString(R.string.checkError).equals(latestToast()));
        assertEquals(first.getString(R.string.checkError), latestToast());
        // A refused code keeps the flow on the first step, with no second screen started.
        assertNull(shadowOf(first).getNextStartedActivity());
    }

    @Test
    public void unboundAccountBindsDirectlyButNotATakenNumberOrAWrongCode() throws Exception {
        MainActivity main = loginToMain("city01");
        PersonalActivity personal = clickToOpen(main, R.id.ll_behind_title, PersonalActivity.class);
        assertEquals("", text(personal, R.id.tv_personal_phone));
        personal.findViewById(R.id.ll_personal_phone).performClick();
        // An account with no bound phone is sent straight to the second step.
        PhoneChangeSecondActivity second = open(nextStarted(personal), PhoneChangeSecondActivity.class);

        ((EditText) second.findViewById(R.id.et_input_num_second)).setText("13800000003"); // district01's
        second.findViewById(R.id.tv_get_code).performClick();
        // A number already bound to another account is refused when its code is requested.
        waitUntil(() -> "该手机号已绑定账号".equals(latestToast()));
        assertEquals("该手机号已绑定账号", latestToast());

        String sent = requestNewPhoneCode(second, "13700000002");
        // A different code of the same length passes the four-digit gate but is rejected, leaving
        // the screen open and the stored phone empty.
        confirm(second, other(sent));
        waitUntil(() -> "验证码错误".equals(latestToast()));
        assertEquals("验证码错误", latestToast());
        assertFalse(second.isFinishing());
        assertEquals("", boundPhone("city01"));

        // The same screen is reused with the code actually sent; success updates both the backend
        // record and the cached bindingPhone.
        confirm(second, sent);
        waitUntil(second::isFinishing);
        assertEquals("13700000002", boundPhone("city01"));
        assertEquals("13700000002", prefs().getString("bindingPhone", ""));
    }
}
