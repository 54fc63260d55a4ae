/*
 * Shows the message-push settings screen, where eight switches keep their on/off state in shared
 * preferences as int flags. On start, getChange copies the stored flags into the switches and
 * recomputes the master flag, and setChange makes the activity the listener for all eight.
 * onChange writes the changed switch's key; the master and the five category switches then call
 * requestPushState, which re-derives the master switch and posts the five flags as one status
 * string with request id 1029. The voice and vibration switches instead set the device ringer mode
 * through setVoiceShock.
 */
package com.raltetor.sunshinelunch.personal.view;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.personal.utils.MyToggleBtn;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.xy.network.okhttp.VOkHttpUtils;

public class MsgPushActivity extends BaseActivity implements MyToggleBtn.OnChangeListener {

    ImageView ivTitle;
    TextView tvTitle;
    MyToggleBtn btnPush;
    MyToggleBtn btnNoticePub;
    MyToggleBtn btnHealth;
    MyToggleBtn btnNotice;
    MyToggleBtn btnWarn;
    MyToggleBtn btnVoice;
    MyToggleBtn btnShock;
    MyToggleBtn btnWarnReport;
    private boolean mCheck = true;


    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_push;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        // Must come first: the view fields stay null until inject fills them, and the next three
        // lines all use them.
        ButterKnife.inject(this);
        tvTitle.setText(R.string.set_message_push);
        setChange();
        getChange();
    }


    /**
     * All eight switches share this activity as listener; onChange tells them apart by view id.
     */
    private void setChange() {
        btnPush.setOnChangeListener(this);
        btnNoticePub.setOnChangeListener(this);
        btnHealth.setOnChangeListener(this);
        btnNotice.setOnChangeListener(this);
        btnWarn.setOnChangeListener(this);
        btnWarnReport.setOnChangeListener(this);
        btnVoice.setOnChangeListener(this);
        btnShock.setOnChangeListener(this);
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onResponse(String content, int id) {
        switch (id) {
            case 1029:
                Log.d("--he", "update_push: " + content.toString());
                break;
        }
    }

    @Override
    protected void setData(Object result, int id) {

    }

    /**
     * Wired by the view injector to the title image; the iv_common_title id closes the screen and
     * any other id is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_title:
                finish();
                break;
        }
    }


    @Override
    public void onChange(MyToggleBtn toggleBtn, int flag) {
        switch (toggleBtn.getId()) {
            // The master switch writes its flag to its own key and to all five category keys, so
            // one change resets every category.
            case R.id.btn_push: //推送总开关
                SPUtil.editSharedProvider("btn_push", flag);
                SPUtil.editSharedProvider("announcement", flag);
                SPUtil.editSharedProvider("healthEdu", flag);
                SPUtil.editSharedProvider("notification", flag);
                SPUtil.editSharedProvider("warnInfo", flag);
                SPUtil.editSharedProvider("warnReport", flag);
                // Reads back the value just stored instead of using flag: 0 turns the five
                // category switches off and any other value turns them on.
                int push_flag = (int) SPUtil.getSharedProvider("btn_push", 0);
                if (push_flag == 0) {
                    btnNoticePub.setCurrState(false);
                    btnHealth.setCurrState(false);
                    btnNotice.setCurrState(false);
                    btnWarn.setCurrState(false);
                    btnWarnReport.setCurrState(false);
                } else {
                    btnNoticePub.setCurrState(true);
                    btnHealth.setCurrState(true);
                    btnNotice.setCurrState(true);
                    btnWarn.setCurrState(true);
                    btnWarnReport.setCurrState(true);
                }
                // requestPushState then re-derives the master switch from the five keys, so it
                // ends up on exactly when flag was 1.
                requestPushState();
                break;
            case R.id.btn_notice_pub:
                SPUtil.editSharedProvider("announcement", flag);
                requestPushState();
                break;
            case R.id.btn_health:
                SPUtil.editSharedProvider("healthEdu", flag);
                requestPushState();
                break;
            case R.id.btn_notice:
                SPUtil.editSharedProvider("notification", flag);
                requestPushState();
                break;
            case R.id.btn_warn:
                SPUtil.editSharedProvider("warnInfo", flag);
                requestPushState();
                break;
            case R.id.btn_warn_report:
                SPUtil.editSharedProvider("warnReport", flag);
                requestPushState();
                break;
            // Voice and vibration only change the local ringer mode and send nothing to the
            // server; the argument says which of the two changed.
            case R.id.btn_voice:
                SPUtil.editSharedProvider("btn_voice", flag);
                setVoiceShock(0);
                break;
            case R.id.btn_shock:
                SPUtil.editSharedProvider("btn_shock", flag);
                setVoiceShock(1);
                break;
        }
    }

    /**
     * Builds the status string from the five stored flags in the fixed order announcement,
     * healthEdu, notification, warnInfo, warnReport; flags 1,0,1,1,0 give "10110". That position
     * order is set only here.
     */
    private void requestPushState() {
        String announcement = "" + (int) SPUtil.getSharedProvider("announcement", 0);
        String healthEdu = "" + (int) SPUtil.getSharedProvider("healthEdu", 0);
        String notification = "" + (int) SPUtil.getSharedProvider("notification", 0);
        String warnInfo = "" + (int) SPUtil.getSharedProvider("warnInfo", 0);
        String warnReport = "" + (int) SPUtil.getSharedProvider("warnReport", 0);
        String push = announcement + healthEdu + notification + warnInfo + warnReport;
        // The master switch is on if any category is exactly 1, so "10110" shows it on and "00000"
        // off; this is how turning off the last category also turns the master off.
        if (announcement.equals("1") || healthEdu.equals("1") || notification.equals("1") || warnInfo.equals("1")
                || warnReport.equals("1")) {
            btnPush.setCurrState(true);
        } else {
            btnPush.setCurrState(false);
        }
        // The token goes in the edutk header; request id 1029 is the case onResponse handles.
        String sourceId = SPUtil.getSharedProvider(this, "id", "").toString();
        String token = SPUtil.getSharedProvider("token", "").toString();
        VOkHttpUtils.post().addHeader("edutk", token).url(MCApi.UPDATE_PUSH_URL).id(1029)
                .tag(this).addParams("sourceId", sourceId).addParams("status", push).build().execute(callBack);
    }

    /**
     * Maps the two stored flags to a ringer mode: voice on gives normal whatever vibration is,
     * voice off with vibration on gives vibrate, both off gives silent. Both flag branches apply
     * the same mapping, so the argument only picks which runs; if either stored value is neither 0
     * nor 1, or flag is neither 0 nor 1, the mode is left as is.
     */
    void setVoiceShock(int flag) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int btn_voice, btn_shock;
        btn_voice = (int) SPUtil.getSharedProvider("btn_voice", 0);
        btn_shock = (int) SPUtil.getSharedProvider("btn_shock", 0);
        if (flag == 0) {
            if (btn_voice == 1 && btn_shock == 1) {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                //铃声模式
            } else if (btn_voice == 0 && btn_shock == 1) {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                //震动模式
            } else if (btn_voice == 1 && btn_shock == 0) {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                //铃声模式
            } else if (btn_voice == 0 && btn_shock == 0) {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                //静默模式
            }
        } else if (flag == 1) {
            if (btn_shock == 1 && btn_voice == 1) {   //铃声模式
                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            } else if (btn_shock == 0 && btn_voice == 1) {  //铃声模式
                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            } else if (btn_shock == 1 && btn_voice == 0) {  //震动模式
                audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
            } else if (btn_shock == 0 && btn_voice == 0) {  //静默模式
                audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
            }
        }
    }

    /**
     * Copies the stored flags into all eight switches, counting only 1 as on; missing keys default
     * to 0, so a first visit shows everything off.
     */
    private void getChange() {
        int notice = (int) SPUtil.getSharedProvider("announcement", 0);
        int health = (int) SPUtil.getSharedProvider("healthEdu", 0);
        int notification = (int) SPUtil.getSharedProvider("notification", 0);
        int warninfo = (int) SPUtil.getSharedProvider("warnInfo", 0);
        int warnreport = (int) SPUtil.getSharedProvider("warnReport", 0);
        int btn_push = (int) SPUtil.getSharedProvider("btn_push", 0);
        int flag_voice = (int) SPUtil.getSharedProvider("btn_voice", 0);
        int flag_shock = (int) SPUtil.getSharedProvider("btn_shock", 0);
        // The master flag is recomputed from the five categories and written back, not trusted
        // from storage: with only warnReport at 1, btn_push becomes 1.
        if (notice != 1 && health != 1 && notification != 1 && warninfo != 1
                && warnreport != 1) {
            btnPush.setCurrState(false);
            SPUtil.editSharedProvider("btn_push", 0);
        } else {
            btnPush.setCurrState(true);
            SPUtil.editSharedProvider("btn_push", 1);
        }

        if (notice == 1) {
            btnNoticePub.setCurrState(true);
        } else {
            btnNoticePub.setCurrState(false);
        }
        if (health == 1) {
            btnHealth.setCurrState(true);
        } else {
            btnHealth.setCurrState(false);
        }
        if (notification == 1) {
            btnNotice.setCurrState(true);
        } else {
            btnNotice.setCurrState(false);
        }
        if (warninfo == 1) {
            btnWarn.setCurrState(true);
        } else {
            btnWarn.setCurrState(false);
        }
        if (warnreport == 1) {
            btnWarnReport.setCurrState(true);
        } else {
            btnWarnReport.setCurrState(false);
        }
        // Voice and vibration are shown from storage only; the device ringer mode is neither read
        // nor changed here.
        if (flag_voice == 1) {
            btnVoice.setCurrState(true);
        } else {
            btnVoice.setCurrState(false);
        }
        if (flag_shock == 1) {
            btnShock.setCurrState(true);
        } else {
            btnShock.setCurrState(false);
        }
    }

}
