/*
 * Records a rejection for the record whose id arrives in the "uId" extra. On save it checks the
 * trimmed reason, then posts it as JSON together with apply status 2. A reply with id 2013 and
 * status 200 shows the server message and closes the screen. Any other reply keeps the user on the
 * screen with an error toast.
 */
package com.raltetor.sunshinelunch.nocheck.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.check.activity.UpImBean;
import com.raltetor.sunshinelunch.nocheck.bean.NocheckBean;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.network.okhttp.VOkHttpUtils;

import okhttp3.MediaType;

public class NocheckRejectActivity extends BaseActivity {

    TextView mTopTitle;
    EditText etInput;
    Button mSaveBt;
    private String uId;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_uncheck_reject;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        ButterKnife.inject(this);
        mTopTitle.setText("驳回");
    }

    @Override
    protected void onInitData() {
        // uId is sent as the bean's uid. It is null if the extra is missing.
        uId = getIntent().getStringExtra("uId");
    }

    @Override
    protected void setData(Object result, int id) {

    }

    /**
     * The bean is built first, but the request is sent only if the reason passes both length
     * checks.
     */
    private void editData(int editType) {
        NocheckBean.AddBean mAddBean = new NocheckBean.AddBean();
        mAddBean.setUid(uId);
        mAddBean.setApplyStatus(editType);

        String inputStr = etInput.getText().toString().trim();
        if (inputStr.length() == 0){
            ToastCommon.toast(mContext, "驳回原因不能为空！");
            return;
        }
        // length() counts UTF-16 units. So 100 Chinese characters pass and a 101st fails.
        if (inputStr.length() > 100){
            ToastCommon.toast(mContext, "字数过长,请控制在100个字以内！");
            return;
        }
        mAddBean.setRejectReason(inputStr);
        // The apply reason is set to null explicitly. Default Gson then leaves it out of the JSON.
        mAddBean.setApplyReason(null);

        Gson gson = new Gson();
        String au = gson.toJson(mAddBean);

        VOkHttpUtils.postString()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.EDIT_UNACCEPTANCE_LIST_URL)
                .id(2013)
                .tag(this)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(au)
                .build()
                .execute(callBack);
    }

    @Override
    protected void onResponse(String response, int id) {
        if (id == 2013){
            UpImBean imBeans = RestServiceJson.getCompleteImgs(response);
            // Only success closes the screen. The screen underneath then resumes and can reload.
            if (imBeans != null && imBeans.getStatus() == 200){
                ToastCommon.toast(mContext, imBeans.getMessage());
                finish();
            }else{
                ToastCommon.toast(mContext, getResources().getString(R.string.data_exstion));
            }
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.save_bt:
                // Save always sends apply status 2.
                editData(2);
                break;
        }
    }
}
