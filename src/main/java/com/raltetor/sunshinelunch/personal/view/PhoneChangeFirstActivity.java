/*
 * Handles the first step of changing the bound phone: it shows the current number passed in
 * person_param, requests a verification code for it and has the server check the code the user
 * typed. Requests go out with ids 1031 (send code) and 1051 (check code), and onResponse branches
 * on those ids. A passing check opens PhoneChangeSecondActivity with the old phone and its code;
 * when that screen returns result 10000, this one hands the new number back to its caller with the
 * same result code and closes.
 */
package com.raltetor.sunshinelunch.personal.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.BaseBean;
import com.raltetor.sunshinelunch.utils.PatternUtil;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.TimeCount;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.network.okhttp.VOkHttpUtils;
import com.xy.util.VStringUtil;

public class PhoneChangeFirstActivity extends BaseActivity {

    ImageView ivTitle;
    TextView tvTitle;
    TextView tvTitleRight;
    TextView tvNum;
    EditText etNum;
    TextView tvCode;

    /**
     * Runs the countdown on tvCode; it starts only after the server accepts a code request.
     */
    private TimeCount timeCount = null;
    private String phone = null;
    /**
     * Holds the trimmed data field of the last accepted code request.
     */
    private String code = null;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_first_change;

    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        ButterKnife.inject(this);
        Intent intent = getIntent();
        phone = intent.getStringExtra("person_param");
        tvTitle.setText(getString(R.string.person_phone_change));
        tvTitleRight.setText(getString(R.string.person_phone_next));
        tvNum.setText("当前手机号:" + phone);
        etNum.setHint(getString(R.string.my_input_check_code));
        // A 60-second countdown that ticks once per second on tvCode.
        timeCount = new TimeCount(60000L, 1000L, tvCode,mContext);
        etNum.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onResponse(String content, int id) {
        switch (id) {
            case 1031:// 获取验证码
                Log.d("--he", "check_phone_number: " + content);
                BaseBean result = RestServiceJson.getBaseInfo(content);
                if (result != null) {
                    // The countdown starts only on status 200; any other status shows the server's
                    // message instead.
                    if (200 == result.getStatus()) {
                        timeCount.start();
                        if (result.getData() != null) {
                            code = result.getData().toString().trim();
                        }
                    } else {
                        ToastCommon.toast(mContext, result.getMessage());
                    }
                }
                break;
            case 1051:// 校验手机验证码
                Log.d("--he", "check_phone_number: "+content);
                BaseBean resultVC = RestServiceJson.getBaseInfo(content);
                if (resultVC != null) {
                    if (200 == resultVC.getStatus()) {
                        // The check passes only when data is the string "1"; data is cast to
                        // String first.
                        String checkFlag = (String) resultVC.getData();
                        if("1".equals(checkFlag)){
                            Intent intent = new Intent(PhoneChangeFirstActivity.this, PhoneChangeSecondActivity.class);
                            // The code is read again from the input when the reply arrives and
                            // passed on under oldPhoneVerifyCode with the old phone.
                            String checkCode = etNum.getText().toString().trim();
                            if(checkCode == null){
                                checkCode = "";
                            }
                            intent.putExtra("oldPhoneVerifyCode",checkCode);
                            String userPhone = phone;
                            if(userPhone == null ){
                                userPhone = "";
                            }
                            intent.putExtra("oldPhone", userPhone);
                            // Request 10001 is the code that onActivityResult below acts on.
                            startActivityForResult(intent, 10001);
                        }else{
                            ToastCommon.toast(mContext, getString(R.string.checkError));
                            return ;
                        }
                    } else {
                        ToastCommon.toast(mContext, resultVC.getMessage());
                    }
                }
                break;
        }
    }

    @Override
    protected void setData(Object result, int id) {

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_title:
                finish();
                break;
            case R.id.tv_common_title_right:
                toNext();
                break;
            case R.id.tv_get_code:
                getCode();
                break;
        }
    }

    private void getCode() {
        // The number checked and sent is the one passed in, not anything typed, since etNum holds
        // the code; regex_phone returning -1 counts as an invalid number.
        if (VStringUtil.isEmpty(phone)) {
            ToastCommon.toast(mContext, getString(R.string.phoneNull));
        } else if (-1 == PatternUtil.regex_phone(phone)) {
            ToastCommon.toast(mContext, getString(R.string.phone_legal));
        } else {
            String token = SPUtil.getSharedProvider("token", "").toString();
            // The phone is appended to the URL path; the reply comes back to onResponse as id
            // 1031.
            VOkHttpUtils.get().addHeader("edutk", token).url(MCApi.VERIFYCODE_URL + phone).id(1031).tag(this).build().execute(callBack);
        }
    }


    private void toNext() {
        String checkCode = etNum.getText().toString().trim();
        // Only an empty code is refused here; the server judges the rest, and its reply comes as
        // id 1051.
        if(VStringUtil.isEmpty(checkCode)){
            ToastCommon.toast(mContext, getString(R.string.checkNull));
            return ;
        }
        String token = SPUtil.getSharedProvider("token", "").toString();
        // Phone and code are sent as two path segments, separated by a slash.
        VOkHttpUtils.get().addHeader("edutk", token).url(MCApi.CHECKPHONEVERIFYCODE_URL + phone + "/" + checkCode)
                .id(1051).tag(this).build().execute(callBack);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the new number on only for request 10001 with result 10000, giving
        // PersonalActivity's request 10009 the same result code and person_param extra it looks
        // for.
        if (data != null) {
            Bundle bundle = data.getExtras();
            String da = bundle.getString("person_param");
            if (requestCode == 10001) {
                if (resultCode == 10000) {
                    Intent intent = new Intent();
                    intent.putExtra("person_param", da);
                    setResult(10000, intent);
                    finish();
                }
            }
        }
    }
}
