/*
 * Shows the account read from shared preferences under "mCount", which ForgetPassWordActivity
 * writes when the account has no bound phone. Its only actions are going back and opening a bottom
 * popup that places a call to a fixed support number once CALL_PHONE is granted. The network and
 * data hooks from BaseActivity are left empty.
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.utils.SPUtil;

public class ForgetPwdActivity extends BaseActivity {
    ImageView imageLeft;
    TextView textCenter;
    TextView userName;
    TextView tvCall;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        // Binding must come before initTitle and the userName text, since both write to bound
        // views.
        ButterKnife.inject(this);
        initTitle();
        // The default "" with toString means account is a string. With nothing stored, only the
        // label from R.string.userName is shown.
        String account = SPUtil.getSharedProvider("mCount", "").toString();
        if (account != null) userName.setText(getString(R.string.userName) + account);
    }

    void initTitle() {
        textCenter.setText(getString(R.string.forget_pwd_title));
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onResponse(String returnCode, int requestCode) {

    }

    @Override
    protected void setData(Object result, int requestCode) {

    }

    /**
     * Only the back image and the call text have cases. Other clicks routed here are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageLeft:
                finish();
                break;
            case R.id.tf_call_tv:
                showPop();
                break;
        }
    }

    /**
     * 拨打电话
     */
    private void callOnline() {
        // Dials only if CALL_PHONE is already granted; otherwise it asks for the permission, and
        // the call can be made again once it is granted.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-000-0000"));
        // Here the permission request uses code 1 and returns without dialing.
        if (ActivityCompat.checkSelfPermission(mContext,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
            return;
        }
        mContext.startActivity(intent);
    }

    private void showPop() {
        // This local Context shadows mContext inside this method.
        Context mContext = this;
        LayoutInflater inflater = (LayoutInflater) getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        //引入窗口配置文件
        View view = inflater.inflate(R.layout.phone_pop, null);
        //创建PopupWindow弹出窗口对象(宽,高),为了防止弹出菜单获取不了焦点,设置setFocusable(true)
        final PopupWindow window = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView mSet_confirm = (TextView) view.findViewById(R.id.tv_set_confirm);
        TextView mSet_cancel = (TextView) view.findViewById(R.id.tv_set_cancel);
        window.setFocusable(true);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置弹出窗口的背景
        window.setBackgroundDrawable(dw);
        //设置popupwindow显示的动画
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Anchored to tvCall only for its window. The popup spans the width at the bottom edge.
        window.showAtLocation(tvCall, Gravity.BOTTOM, 0, 0);//设置PopupWindow显示的位置
        //监听
        mSet_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes right after callOnline, whether it dialed or only asked for
                // permission.
                callOnline();
                window.dismiss();
            }
        });
        mSet_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }
}
