/*
 * Second step of changing the bound phone number: the user enters a new number, requests a code
 * for it, then confirms. getCode posts request 1030, and saveResult validates the input before
 * requestModify posts request 1033. Both replies arrive in onResponse and go to parsePhone. On
 * status 200, a 1030 reply starts the 60-second countdown. A 1033 reply saves the new number,
 * returns it to the caller with result code 10000 and closes the screen. The old number and its
 * code come in as intent extras from the first step and are sent with the change request.
 */
package com.raltetor.sunshinelunch.personal.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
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

/**
 * 设置手机号第二步
 */
public class PhoneChangeSecondActivity extends BaseActivity {

    ImageView ivTitle;
    TextView tvTitle;
    TextView tvTitleRight;
    EditText etNum;
    TextView tvCode;
    EditText etCheck;

    /**
     * Counts down 60 seconds in one-second ticks on the get-code text; created in onInitFindView
     * and started only after a successful 1030 reply.
     */
    private TimeCount timeCount = null;//倒计时
    /**
     * Holds the trimmed data of a successful 1030 reply; stays null if that reply carried no data.
     */
    private String code = null;//验证码

    /**
     * Read from the starting intent; null when the extra is absent, in which case requestModify
     * sends an empty string instead.
     */
    private String oldPhoneVerifyCode = null;
    private String oldPhone = null;


    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_phone_change_second;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        // Must come first: every view field used below is null until inject binds it.
        ButterKnife.inject(this);
        tvTitle.setText(getString(R.string.person_phone_change));
        tvTitleRight.setText(getString(R.string.retro_confirm));
        // The confirm text starts in the inactive colour; the watcher added in onInitData switches
        // it.
        tvTitleRight.setTextColor(getResources().getColor(R.color.edit_color));
        etNum.setHint(getString(R.string.my_input_phone));
        etCheck.setHint(getString(R.string.my_input_check_code));
        etNum.setInputType(InputType.TYPE_CLASS_PHONE);
        etCheck.setInputType(InputType.TYPE_CLASS_PHONE);
        // 60000 ms total with 1000 ms ticks; tvCode and the context are handed to the countdown.
        timeCount = new TimeCount(60000, 1000, tvCode,mContext);
        oldPhoneVerifyCode = getIntent().getStringExtra("oldPhoneVerifyCode");
        oldPhone = getIntent().getStringExtra("oldPhone");
    }

    @Override
    protected void onInitData() {
        // Only the code field is watched, so the confirm state is re-evaluated when the code
        // changes, using whatever the phone field holds at that moment.
        etCheck.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = etNum.getText().toString().trim();
                // Confirm becomes active only when the untrimmed code is exactly four characters
                // and the trimmed phone is non-empty; codes such as "123" or "12345", or an empty
                // phone, give the inactive colour and an unclickable view.
                if (!TextUtils.isEmpty(s.toString())) {
                    if (s.toString().length() == 4 && !TextUtils.isEmpty(phone)) {
                        tvTitleRight.setTextColor(getResources().getColor(R.color.colorTabSelected));
                        tvTitleRight.setClickable(true);
                    } else {
                        tvTitleRight.setTextColor(getResources().getColor(R.color.edit_color));
                        tvTitleRight.setClickable(false);
                    }
                } else {
                    tvTitleRight.setTextColor(getResources().getColor(R.color.edit_color));
                    tvTitleRight.setClickable(false);
                }
            }
        });
    }

    @Override
    protected void onResponse(String response, int id) {
        // Both request ids share parsePhone; replies with any other id are ignored.
        switch (id) {
            case 1030:
                Log.d("--he", "check_phone: " + response);
                parsePhone(response, id);
                break;
            case 1033:
                Log.d("--he", "second: " + response);
                parsePhone(response, id);
                break;

        }
    }

    private void parsePhone(String response, int id) {
        // A null parse result shows nothing at all, and a status other than 200 only shows the
        // server message.
        BaseBean result = RestServiceJson.getBaseInfo(response);
        if (result != null) {
            if (200 == result.getStatus()) {
                switch (id) {
                    case 1030:
                        //开始倒计时
                        timeCount.start();
                        if(result.getData() != null){
                            code = result.getData().toString().trim();
                        }
                        break;
                    case 1033:
                        // The number is read from the field again instead of being taken from the
                        // request, so the stored and returned value is whatever the field holds
                        // when the reply arrives.
                        Intent intent = new Intent();
                        String phoneNum = etNum.getText().toString().trim();
                        intent.putExtra("person_param",phoneNum);
                        // The same number is saved under "bindingPhone" and returned to the caller
                        // under "person_param" with result code 10000.
                        SPUtil.editSharedProvider("bindingPhone",phoneNum);
                        setResult(10000,intent);
                        finish();
                        break;
                }
                // Runs for both ids on success, so the server message is shown even after finish
                // has been called for 1033.
                ToastCommon.toast(mContext, result.getMessage());
            } else {
                ToastCommon.toast(mContext, result.getMessage());
            }
        }

    }

    @Override
    protected void setData(Object result, int id) {

    }

    /**
     * Shared target of the three click listeners bound in inject.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_title:
                finish();
                break;
            case R.id.tv_common_title_right:
                saveResult();
                break;
            case R.id.tv_get_code:
                getCode();
                break;
        }

    }
    //获取验证码请求
    private void getCode() {
        String phone = etNum.getText().toString().trim();
        // Checks run in order, empty and then format; the request is sent only when regex_phone
        // returns anything other than -1.
        if (VStringUtil.isEmpty(phone)) {
            ToastCommon.toast(mContext, getString(R.string.phoneNull));
            return;
        }
        if (PatternUtil.regex_phone(phone) == -1) {
            ToastCommon.toast(mContext, getString(R.string.phone_legal));
            return;
        }

        // The stored token goes in the edutk header and the number as phoneNum; id 1030 is how
        // onResponse recognises the reply.
        VOkHttpUtils.post()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.CHACK_PHONENUM_URL)
                .id(1030)
                .tag(this)
                .addParams("phoneNum", phone)
                .build()
                .execute(callBack);
    }


    private void saveResult() {
        String phoneNumner = etNum.getText().toString().trim();
        String check = etCheck.getText().toString().trim();
        // Validation runs in order: empty number, bad format, empty code, then a number equal to
        // the stored userNo. Each failure stops with its own toast, and only input that passes all
        // four reaches requestModify.
        if (VStringUtil.isEmpty(phoneNumner)) {
            ToastCommon.toast(mContext, getString(R.string.phoneNull));
            return;
        }

        if (PatternUtil.regex_phone(phoneNumner) == -1) {
            ToastCommon.toast(mContext, getString(R.string.phone_legal));
            return;
        }
        if(VStringUtil.isEmpty(check)){
            ToastCommon.toast(mContext, getString(R.string.checkNull));
            return;
        }
        if(SPUtil.getSharedProvider(mContext,"userNo","").toString().equals(phoneNumner)){
            ToastCommon.toast(mContext,getString(R.string.change_userNo));
            return;
        }
        requestModify(phoneNumner);
    }

    /**
     * 请求修改用户手机号
     */
    private void requestModify(String phoneNumner) {
        // The code is read from its field again rather than passed in. The URL is built as base +
        // "/" + stored id + "/" + new number, and null old values are sent as empty strings.
        String check = etCheck.getText().toString().trim();
        VOkHttpUtils.post()
                .addHeader("edutk", SPUtil.getSharedProvider(mContext, "token", "").toString())
                .url(MCApi.CHANGE_USERPHONE_URL + "/" + SPUtil.getSharedProvider(mContext, "id", "").toString()+"/"+phoneNumner)
                .id(1033)
                .tag(this)
                .addParams("newPhoneCode", check)
                .addParams("oldPhone", oldPhone == null ? "" : oldPhone)
                .addParams("oldPhoneCode", oldPhoneVerifyCode == null ? "" : oldPhoneVerifyCode)
                .build()
                .execute(callBack);
    }
}
