/*
 * Lets a user whose account and phone number are saved in preferences confirm an SMS code before
 * opening ModificationActivity. The send button issues a code request tagged 10091 and starts a
 * countdown on itself. The confirm button sends the typed code with the phone number as a request
 * tagged 1051. setData handles the replies by those ids: 10091 stores the value and toasts, and
 * 1051 moves on only on "1". A separate link opens a popup that can dial a support number.
 */
package com.raltetor.sunshinelunch.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.TimeCountUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.network.okhttp.VOkHttpUtils;

public class CodePasswordActivity extends BaseActivity {

    ImageView imageLeft;
    TextView textCenter;
    TextView rightText;
    EditText etCode;
    Button bgShowCode;
    Button sureBg;
    TextView callTv;
    TextView usernameTv;
    TextView phoneTv;
    private Context mContext=this;
    //手机验证码
    private String code;
    ///获取用户手机号
     private String phoneName;
    //得到账号
    private String account;


    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_code_password;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        ButterKnife.inject(this);
        account = SPUtil.getSharedProvider(mContext, "mCount", "").toString();
        phoneName = SPUtil.getSharedProvider(mContext, "phoneNum", "").toString();
        if((account!=null)&&(phoneName!=null)&&(phoneName.length()>0)){
            usernameTv.setText(getString(R.string.userName)+account);
            // Keeps the first three characters and everything from the ninth on, with five
            // asterisks in between: 13812345678 becomes 138*****678. substring(8) needs a stored
            // number of at least eight characters.
            phoneTv.setText(phoneName.substring(0,3)+"*****"+phoneName.substring(8,phoneName.length()));
        }
    }

    @Override
    protected void onInitData() {

    }


    @Override
    protected void onResponse(String response, int id) {

    }

    @Override
    protected void setData(Object data, int id) {
      // The ids match those given to the requests in getCode and in the confirm case of onClick.
      switch (id){
          //得到服务器发送的验证码
          case 10091:
              if(data!=null){
                  ToastCommon.toast(mContext,"验证码已发送");
                code=String.valueOf(data);
              }
              break;
           //验证码是否正确
          case 1051:
              if(data!=null){
                  // Only the exact text "1" counts as a match; any other non-null value shows the
                  // check-error toast and the user stays on this screen.
                  if("1".equals(String.valueOf(data))){
                      //跳到跳到修改密码界面
                      startActivity(new Intent(this, ModificationActivity.class));
                  }else {
                      ToastCommon.toast(mContext,getString(R.string.checkError));
                  }
              }
              break;
      }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageLeft:
                finish();
                break;
            // The countdown starts as soon as the request is queued, whatever its outcome: 60000
            // ms in 1000 ms steps gives 60 ticks, driven on bgShowCode.
            case R.id.bg_showCode:
                //获取短信验证码
                getCode(phoneName);
                //倒计时时间
                TimeCountUtil timeCountUtil = new TimeCountUtil(this, 60000, 1000, bgShowCode);
                timeCountUtil.start();
                break;
            case R.id.sure_bg:
                // Trimmed empty input is rejected here and no request is made.
                if(etCode.getText().toString().trim().isEmpty()){
                    ToastCommon.toast(mContext,"请输入手机验证码");
                }else {
                    String checkCode = etCode.getText().toString().trim();
                    //手机验证码是否正确
                    VOkHttpUtils.get()
                            .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                            .url(MCApi.CHECKPHONEVERIFYCODE_URL + phoneName + "/" + checkCode)
                            .id(1051)
                            .tag(mContext)
                            .build()
                            .execute(callBack);
                }
                break;
            case R.id.call_tv:
                showPop();
                break;
        }
    }


    /**
     * 获取手机验证码
     */
    private void getCode(String phone) {
        // The phone number goes into the URL unchanged; the 5000 ms connection timeout is set only
        // on this request.
        String jsonParam = phone;
        VOkHttpUtils.get()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.GETCODE_URL + jsonParam)
                .id(10091)
                .tag(mContext)
                .build()
                .connTimeOut(5000)
                .execute(callBack);
    }
    /**
     * 拨打电话
     */
    private void callOnline() {
        Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-000-0000"));
        // ACTION_CALL needs CALL_PHONE granted. Without it this asks for the permission and
        // returns; the call can be confirmed again once it is granted.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
            return;
        }
        // This line runs only once CALL_PHONE is granted, and ACTION_CALL then dials at once
        // without showing the dialer first.
        mContext.startActivity(call);
    }

    private void showPop() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        View inflate = layoutInflater.inflate(R.layout.phone_pop, null);
        // The popup spans the full width and is as tall as its content; because the layout is
        // inflated with no parent, these arguments decide its size.
        final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_confirm = (TextView) inflate.findViewById(R.id.tv_set_confirm);
        TextView tv_cancel = (TextView) inflate.findViewById(R.id.tv_set_cancel);
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // With focus and a background set, the popup can be closed with the back key or a touch
        // outside it. The colour is black at alpha 0xb0, which is 176 of 255.
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // callTv only supplies the window to attach to; the popup sits at the bottom of the screen
        // with no offset.
        popupWindow.showAtLocation(callTv, Gravity.BOTTOM, 0, 0);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes even when callOnline only requested the permission, so after
                // granting it the user has to open the popup again.
                callOnline();
                popupWindow.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }

        });
    }
}
