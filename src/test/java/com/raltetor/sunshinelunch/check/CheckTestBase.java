package com.raltetor.sunshinelunch.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.raltetor.sunshinelunch.BackendTest;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.MainActivity;
import com.raltetor.sunshinelunch.base.MCApplication;
import com.raltetor.sunshinelunch.check.activity.CheckDetailActivity;
import com.raltetor.sunshinelunch.daily.view.DistributionActivity;
import com.raltetor.sunshinelunch.nocheck.activity.NocheckListActivity;

import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** What the acceptance, complaint and unaccepted-delivery tests share: login, photos, dialogs, rows. */
@Config(qualifiers = "w360dp-h3000dp")
abstract class CheckTestBase extends BackendTest {

    /** As the splash screen does once the privacy terms are agreed (the Baidu SDK gets its context). */
    @Before
    public void agreedInstall() {
        MCApplication.getApplication().initBaseConf();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Logs in through the login screen (as ChangePasswordTest does) and waits for its follow-up calls. */
    static void login(String account) {
        assertEquals(MainActivity.class.getName(), logInThroughScreen(account).getComponent().getClassName());
    }

    private static final java.util.Map<Activity, ActivityController<?>> SCREENS = new java.util.HashMap<>();

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        SCREENS.put(controller.get(), controller);
        return controller.get();
    }

    /** The screen shown again after the one above it closed. */
    static void back(Activity screen) {
        SCREENS.get(screen).pause().resume();
    }

    /** Clicks the button of the app's AlertDialog showing the message, once it shows. */
    static void confirm(String message) {
        waitUntil(() -> message.equals(dialogMessage()));
        assertEquals(message, dialogMessage());
        alertDialog().findViewById(R.id.btn_pos).performClick();
    }

    /** The message of the app's AlertDialog (utils.AlertDialog) shown last, if one is showing. */
    static String dialogMessage() {
        Dialog d = alertDialog();
        return d == null ? null : ((TextView) d.findViewById(R.id.txt_msg)).getText().toString();
    }

    private static Dialog alertDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.findViewById(R.id.txt_msg) != null) {
                return d;
            }
        }
        return null;
    }

    /** The 确认 of the wheel pop-up the screen shows (reason / type pickers), keeping the first entry. */
    static void confirmWheel(Activity screen) {
        ShadowWindowManagerImpl wm = Shadow.extract(screen.getWindowManager());
        View[] sure = new View[1];
        waitUntil(() -> {
            for (View v : wm.getViews()) {
                if (v.findViewById(R.id.sure) != null) {
                    sure[0] = v.findViewById(R.id.sure);
                }
            }
            return sure[0] != null;
        });
        assertNotNull("wheel pop-up", sure[0]);
        sure[0].performClick();
    }

    /** The device's GPS switched on (the acceptance checks the school's fence by it). */
    static void enableGps() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** After login, the 配送验收 list (DistributionActivity) on its 待验收 tab, or on 已验收 when asked. */
    static DistributionActivity openDeliveries(boolean accepted) {
        DistributionActivity list = open(DistributionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DistributionActivity.class));
        if (accepted) {
            list.findViewById(R.id.check_tv3).performClick();
        }
        return list;
    }

    /** A delivery's detail, opened from its row of the list once the row shows. */
    static CheckDetailActivity openDetail(DistributionActivity list, String batchNo) {
        ViewGroup rows = list.findViewById(R.id.check_vrv);
        waitUntil(() -> row(rows, batchNo) != null);
        row(rows, batchNo).performClick();
        CheckDetailActivity detail = open(CheckDetailActivity.class, nextStarted(list));
        waitUntil(() -> batchNo.equals(((TextView) detail.findViewById(R.id.check_batch_tv)).getText().toString()));
        return detail;
    }

    /** After login, the 未验收说明 list (NocheckListActivity) with the user's sourceType, once its first row shows. */
    static NocheckListActivity openList(String account, int sourceType, String firstRowText) {
        login(account);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NocheckListActivity.class);
        intent.putExtra("sourceType", sourceType);
        NocheckListActivity list = open(NocheckListActivity.class, intent);
        ViewGroup rows = list.findViewById(R.id.nocheck_vrv);
        waitUntil(() -> row(rows, firstRowText) != null);
        return list;
    }

    /** The row of a recycler list whose texts include the given one (clickable item view). */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (withTextOrNull(child, text) != null) {
                return child;
            }
        }
        return null;
    }

    JsonObject stored(String list, String field, String value) {
        return backend.store.find(list, field, value);
    }

}
