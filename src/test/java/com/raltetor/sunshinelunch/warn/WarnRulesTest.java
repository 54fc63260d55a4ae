/*
 * Checks that the licence warning alert refuses a message of spaces only: it shows a toast, stays
 * open and sends no licWarn/send request. The detail is built from the intent that the 审核中 list
 * starts, obtained through the helper below.
 */
package com.raltetor.sunshinelunch.warn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.MainActivity;
import com.raltetor.sunshinelunch.warning.activity.CertificateWarningDetailActivity;
import com.raltetor.sunshinelunch.warning.activity.CertificateWarningSecondActivity;
import com.raltetor.sunshinelunch.warning.activity.WarningAlertActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The rules the warning jobs rest on: a blank message is not sent. */
public class WarnRulesTest extends WarnTestBase {

    /**
     * Goes from the dashboard's 审核中 counter to its list and taps the first row, returning the
     * intent that tap started without building the detail.
     */
    private static Intent detailIntentFromUnderReview(MainActivity main) {
        View tab = openWarnTab(main);
        waitUntil(() -> !homeRows(tab).isEmpty());
        tab.findViewById(R.id.manage_right).performClick();   // 审核中
        CertificateWarningSecondActivity list = open(main, CertificateWarningSecondActivity.class);
        waitUntil(() -> !rows(list, R.id.certificate_tv).isEmpty());
        rows(list, R.id.certificate_tv).get(0).performClick();
        return nextStarted(list);
    }

    @Test
    public void blankMessageIsRefused() {
        MainActivity main = logIn("school01");
        Intent toDetail = detailIntentFromUnderReview(main);
        // Building the detail by hand from that intent gives the test a set-up instance to drive.
        CertificateWarningDetailActivity first = Robolectric.buildActivity(CertificateWarningDetailActivity.class, toDetail)
                .setup().get();
        waitUntil(() -> "审核中".equals(text(first, R.id.state_tv)));

        first.findViewById(R.id.warning_bt).performClick();
        WarningAlertActivity alert = open(first, WarningAlertActivity.class);
        ((android.widget.EditText) alert.findViewById(R.id.send_et)).setText("   ");
        alert.findViewById(R.id.send_bt).performClick();
        assertEquals("警告内容不能为空!!!", latestToast());
        assertFalse(alert.isFinishing());
        // Counting requests ending in licWarn/send proves nothing reached the backend, beyond what
        // the screen shows.
        assertEquals(0, backend.requests().stream().filter(r -> r.endsWith("licWarn/send")).count());
    }
}
