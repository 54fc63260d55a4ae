/*
 * Lets a signed-in user change their password. Three input fields are checked locally, then the
 * old and new passwords are posted as a form to MCApi.REST_URL with the stored token in a header.
 * The reply arrives in onResponse under request id 1001 and is parsed. On status 200 the app
 * clears its preferences except the login name, stored password and agent value, opens
 * LoginActivity and closes the tracked activities. Tapping the confirm text in the title bar
 * starts this chain, and the back icon closes the screen.
 */
package com.raltetor.sunshinelunch.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.AppManager;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.Reset;
import com.raltetor.sunshinelunch.utils.MyEditText;
import com.raltetor.sunshinelunch.utils.PatternUtil;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.network.okhttp.VOkHttpUtils;
import com.xy.util.VStringUtil;

import okhttp3.MediaType;

public class ResetActivity extends BaseActivity {

    @InjectView(R.id.et_reset_old_pwd)
    EditText etOld;
    @InjectView(R.id.et_reset_new_pwd)
    EditText etNew;
    @InjectView(R.id.et_reset_confirm_pwd)
    EditText eConfirm;
    @InjectView(R.id.tv_reset_title)
    TextView tvTitle;
    @InjectView(R.id.iv_common_left)
    ImageView ivTitle;
    @InjectView(R.id.tv_common_middle)
    TextView tvMidTitle;
    @InjectView(R.id.tv_common_title_right)
    TextView tvTitleRight;
    @InjectView(R.id.iv_reset_old_delete)
    ImageView ivOldDelete;
    @InjectView(R.id.iv_reset_new_delete)
    ImageView ivNewDelete;
    @InjectView(R.id.iv_reset_confirm_delete)
    ImageView ivConfirmDelete;

    /**
     * Login name read from preferences. It is shown as the title and sent as the account parameter
     * without encoding.
     */
    private String account;
    private int LIMIT_SHORT = 6;//密码的位数约束为6-20位
    /**
     * Both bounds are inclusive: 6 and 20 characters pass, while 5 and 21 fail.
     */
    private int LIMIT_LENGHT = 20;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_reset;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        // This must run before any field below is used, since the fields are filled by injection.
        ButterKnife.inject(this);
        tvMidTitle.setText(getResources().getString(R.string.personal_reset));
        tvTitleRight.setText(getResources().getString(R.string.app_confirm));

        account = SPUtil.getSharedProvider("name", "").toString();
        if (!VStringUtil.isEmpty(account)) {
            tvTitle.setText(account);
        }

        MyEditText.changeEdit(etOld, ivOldDelete);
        MyEditText.changeEdit(etNew, ivNewDelete);
        MyEditText.changeEdit(eConfirm, ivConfirmDelete);
    }

    /**
     * 点击确认判断条件
     */
    private void booleanRequest() {
        String oldPwd = etOld.getText().toString().trim();
        String newPwd = etNew.getText().toString().trim();
        String confirm = eConfirm.getText().toString().trim();
        String md5_oldpwd = "";
        String md5_newpwd = "";
        // Checks run in a fixed order and stop at the first failure with a single toast:
        // emptiness, then length for all three fields, then PatternUtil on the new and confirm
        // values, then the two equality rules. Example: old, new and confirm all 'abc123' would,
        // if PatternUtil accepts it, stop at the same-as-old rule.
        if (VStringUtil.isEmpty(oldPwd)) {
            ToastCommon.toast(mContext, getResources().getString(R.string.reset_old_null));
            return;
        }
        if (VStringUtil.isEmpty(newPwd)) {
            ToastCommon.toast(mContext, getResources().getString(R.string.reset_new_null));
            return;
        }
        if (VStringUtil.isEmpty(confirm)) {
            ToastCommon.toast(mContext, getResources().getString(R.string.reset_confirm_null));
            return;
        }

        // The old password's length is checked too, though it is not run through PatternUtil.
        if (oldPwd.length() < LIMIT_SHORT || oldPwd.length() > LIMIT_LENGHT) {
            ToastCommon.toast(mContext, getResources().getString(R.string.nameError));
            return;
        }
        if (newPwd.length() < LIMIT_SHORT || newPwd.length() > LIMIT_LENGHT) {
            ToastCommon.toast(mContext, getResources().getString(R.string.nameError));
            return;
        }
        if (confirm.length() < LIMIT_SHORT || confirm.length() > LIMIT_LENGHT) {
            ToastCommon.toast(mContext, getResources().getString(R.string.nameError));
            return;
        }
        // A result of -1 from PatternUtil.reset_pwd means the value is rejected.
        if (PatternUtil.reset_pwd(newPwd)==-1) {
            ToastCommon.toast(mContext, getString(R.string.nameError));
            return;
        }
        if (PatternUtil.reset_pwd(confirm)==-1) {
            ToastCommon.toast(mContext, getString(R.string.nameError));
            return;
        }
        if (!newPwd.equals(confirm)){
            ToastCommon.toast(mContext, getResources().getString(R.string.reset_same));
            return;
        }
        if (oldPwd.equals(newPwd)){
            ToastCommon.toast(mContext, getResources().getString(R.string.reset_same2));
            return;
        }

        md5_oldpwd = oldPwd;
        md5_newpwd = newPwd;

        requestReset(md5_oldpwd, md5_newpwd);
    }

    /**
     * 重置密码
     *
     */
    private void requestReset(String oldPwd, String newPwd) {
        String token = SPUtil.getSharedProvider("token", "").toString();
        //重置密码专用的新密码
        String psdEncode = Base64.encodeToString(newPwd.getBytes(), Base64.NO_WRAP);

        // The old password is percent-encoded with Uri.encode, while the new one is sent as Base64
        // without line breaks. For example, 'abc123' becomes 'YWJjMTIz'.
        String contentParam = "account=" + account + "&oldPwd=" + Uri.encode(oldPwd) + "&newbPwd=" + psdEncode;

        VOkHttpUtils.postString().addHeader("edutk", SPUtil.getSharedProvider(this, "token", "").toString())
                .url(MCApi.REST_URL)
                .id(1001)
                .tag(this)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"))
                .content(contentParam)
                .build()
                .execute(callBack);
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onResponse(String response, int id) {
        // Only replies to the reset request are handled; other ids are ignored.
        if (id == 1001) {
            Log.d("--he", "reset: " + response);
            parseReset(response);

        }
    }

    @Override
    protected void setData(Object response, int id) {

    }

    /**
     * 修改密码
     *
     * @param response
     */
    private void parseReset(String response) {
        Reset reset = RestServiceJson.getReset(response);
        // When getReset returns null, nothing is shown to the user.
        if (reset != null) {
            if (200 == reset.getStatus()) {
                ToastCommon.toast(mContext, reset.getMessage());
                // These three values are read before clearSharedProvider wipes everything, token
                // included, and are written back afterwards. All other preferences stay cleared.
                String name = SPUtil.getSharedProvider("name", "").toString();
                String password = SPUtil.getSharedProvider("pwd", "").toString();
                String agent = SPUtil.getSharedProvider("SSIC-Agent", "").toString();
                SPUtil.clearSharedProvider();
                Intent intent = new Intent(mContext, LoginActivity.class);
                SPUtil.editSharedProvider("name", name);
                SPUtil.editSharedProvider("pwd", password);
                SPUtil.editSharedProvider("SSIC-Agent", agent);
                startActivity(intent);
                // After starting LoginActivity, this closes this screen and then every activity
                // that AppManager tracks.
                finish();
                AppManager.getAppManager().finishAllActivity();
            } else {
                ToastCommon.toast(this, reset.getMessage());
            }
        }
    }

    /**
     * Bound to the two clickable views through the injector. The confirm text starts validation,
     * and the back icon closes the screen.
     */
    @OnClick({R.id.iv_common_left, R.id.tv_common_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_left:
                finish();
                break;
            case R.id.tv_common_title_right:
                booleanRequest();
                break;
        }
    }
}
