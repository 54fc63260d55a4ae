/*
 * Lets a user set a new password. The entered text is checked against a 6–20 character rule,
 * Base64-encoded, and posted form-encoded with the stored token in the edutk header. The request
 * carries id 10092, which onResponse uses to recognise the reply: status 200 shows a success toast
 * and opens LoginActivity, and any other status shows the server's message. The account sent comes
 * from the mCount preference, read when the views are bound.
 */
package com.raltetor.sunshinelunch.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.BaseBean;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.network.okhttp.VOkHttpUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;

public class ModificationActivity extends BaseActivity {


    Context mContext = this;
    @InjectView(R.id.imageLeft)
    ImageView imageLeft;//左标签
    @InjectView(R.id.textCenter)
    TextView textCenter;//居中标签
    @InjectView(R.id.rightText)
    TextView rightText;//右标签
    @InjectView(R.id.editName)
    EditText editTextName;//输入

    @InjectView(R.id.sure_bg)
    Button sureBg;
    String account;//账号

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_modification_password;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        ButterKnife.inject(this);
        // ButterKnife.inject fills the @InjectView fields, so it must run before onClick reads
        // editTextName.
        account = SPUtil.getSharedProvider(mContext, "mCount", "").toString();
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onResponse(String response, int id) {
        //返回信息
        if (id == 10092 && response!=null){
            BaseBean info = RestServiceJson.getBaseInfo(response);
            if (info.getStatus()==200){
                ToastCommon.toast(mContext,"密码重置成功");
                startActivity(new Intent(mContext,LoginActivity.class));
            }else {
                ToastCommon.toast(mContext,info.getMessage());
            }


        }
    }

    @Override
    protected void setData(Object data, int id) {

    }

    @OnClick({R.id.imageLeft, R.id.sure_bg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageLeft:
                finish();
                break;
            case R.id.sure_bg:
                // Input is trimmed before both the empty check and the pattern check, so leading
                // or trailing spaces never count toward the password.
                if (editTextName.getText().toString().trim().isEmpty()) {
                    ToastCommon.toast(mContext, getString(R.string.not_emtory));
                } else {
                    if (checkPassword(editTextName.getText().toString().trim())) {
                        String md5_pwd = editTextName.getText().toString().trim();
                        ModificationPassword(account,md5_pwd);
                    } else {
                        ToastCommon.toast(mContext, getString(R.string.new_psd_error));
                    }
                }
                break;
        }
    }

    /**
     * 修改密码
     * @param account
     * @param newPassword
     */
    private void ModificationPassword(String account, String newPassword) {
        // NO_WRAP keeps the encoding on one line; for example, abc123 becomes YWJjMTIz.
        String pwd = Base64.encodeToString(newPassword.getBytes(), Base64.NO_WRAP);
        String s = "account=" + account+"&newbPassword="+pwd;
        VOkHttpUtils.postString()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.REPASSWORD_URL).id(10092).tag(mContext)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"))
                .content(s)
                .build().execute(callBack);
    }

    /**
     * 校验密码
     *
     * @param password
     * @return
     */
    public static boolean checkPassword(String password) {
        // Accepts 6 to 20 characters drawn from digits, letters and the listed symbols, while the
        // three lookaheads reject strings made only of digits, only of letters or only of symbols.
        // For example, abc123 passes, 123456 and abcdef fail, and abc12 fails for being five
        // characters long.
        String strPattern = "^(?![0-9]+$)(?![a-zA-Z]+$)(?![~`,!@#\\$%\\^&\\*\\(\\)_\\-\\+=\\|\\\\\\\\\\}\\]\\{\\[:;\"'\\?\\/>\\.\\<]+$)[0-9A-Za-z~`,!@#\\$%\\^&\\*\\(\\)_\\-\\+=\\|\\\\\\\\\\}\\]\\{\\[:;\"'\\?\\/>\\.\\<]{6,20}$";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(password);
        return m.matches();
    }

}
