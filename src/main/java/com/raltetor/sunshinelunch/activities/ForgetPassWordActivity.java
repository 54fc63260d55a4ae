/*
 * Starts password recovery: the user enters an account name and retypes a locally drawn captcha
 * image, and a correct match sends a GET to the checkUserName endpoint. The reply, handled in
 * onResponse under request id 10090, sets the app-wide server base URL from the returned domain
 * and place and stores the account in shared preferences. It then opens one of two screens,
 * depending on whether the account has a bound phone number. A bottom popup offers a phone call to
 * support, which needs the CALL_PHONE permission.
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.ForgetPassWordBean;
import com.raltetor.sunshinelunch.http.ApiRepository;
import com.raltetor.sunshinelunch.utils.Code;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.network.okhttp.VOkHttpUtils;
import com.xy.util.VStringUtil;

public class ForgetPassWordActivity extends BaseActivity {
    ImageView imageLeft;
    TextView textCenter;
    TextView rightText;
    EditText editTextName;
    EditText etCode;
    ImageView ivShowCode;
    Button sureBg;
    TextView callTv;
    /**
     * Lowercased when set, so the comparison with the lowercased input in onClick ignores letter
     * case.
     */
    private String realCode;//获取的验证码

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        // Must run first: the views are null until bound, and both the name prefill and upDataCode
        // write to them.
        ButterKnife.inject(this);
        String name = getIntent().getStringExtra("name");
        // Pre-fills the account from the launching intent's "name" extra when one is given.
        if (!VStringUtil.isEmpty(name)) editTextName.setText(name);
        upDataCode();
    }

    @Override
    protected void onInitData() {

    }

    private Context mContext = this;

    @Override
    protected void onResponse(String returnCode, int requestCode) {
        // Only the checkUserName reply is handled here, because sureData tags its request with
        // this id. A null body is ignored.
        if (null == returnCode || requestCode != 10090) {
            return;
        }
        ForgetPassWordBean bean = RestServiceJson.getCheckUserName(returnCode);
        if (null != bean && bean.getStatus() == 200) {
            bean.getData().getSourceType();
            bean.getData().getLabelCn();
            bean.getData().getLabelEn();
            String place = bean.getData().getPlace();
            String domain = bean.getData().getDomain();
            String serverUrl = "";
            if (domain != null && !"".equals(domain)) {
                serverUrl = domain + "/"
                        + (place == null || "".equals(place) ? "" : place + "/")
                        + "education-edu-app/";
            } else {
                serverUrl = "https://www.lunch-portal.example/" + "education-edu-app/";
            }

            // The global URL is assigned before the two updateAppIp calls. Per their inline
            // comments, one persists it and the other refreshes the network manager's base
            // address.
            MCApi.AREAHTTPURL = serverUrl; // 更新全局Ip
            MCApi.updateAppIp(); // 存贮
            new ApiRepository().updateAppIp(); // 修改manager全局Ip

            String account = bean.getData().getAccount();
            String phoneNun = bean.getData().getBindingPhone();
            // Both branches store the account under "mCount", which ForgetPwdActivity reads back.
            // "phoneNum" is written only when a bound phone exists, and that case opens the
            // code-based reset screen instead.
            if (TextUtils.isEmpty(phoneNun)) {
                SPUtil.editSharedProvider("mCount", account);
                startActivity(new Intent(mContext, ForgetPwdActivity.class));
            } else {
                SPUtil.editSharedProvider("mCount", account);
                SPUtil.editSharedProvider("phoneNum", phoneNun);
                startActivity(new Intent(mContext, CodePasswordActivity.class));
            }
        }
    }

    @Override
    protected void setData(Object result, int requestCode) {

    }

    //刷新验证码
    private void upDataCode() {
        // The image and realCode come from the same Code singleton, read one right after the
        // other. The field then holds the text of the picture now on screen.
        ivShowCode.setImageBitmap(Code.getInstance().createBitmap());
        realCode = Code.getInstance().getCode().toLowerCase();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageLeft:
                finish();
                break;
            case R.id.iv_showCode:
                upDataCode();
                break;
            case R.id.call_tv:
                showPop();
                break;
            case R.id.sure_bg:
                // The account is trimmed, but the typed code is only lowercased. "AB3x" matches a
                // code "ab3x", while " ab3x" with a leading space does not.
                String account = editTextName.getText().toString().trim();
                String pwdInputCode = etCode.getText().toString().toLowerCase();
                if (TextUtils.isEmpty(account)) {
                    ToastCommon.toast(mContext, "请输入用户名");
                } else if (TextUtils.isEmpty(pwdInputCode)) {
                    ToastCommon.toast(mContext, "请输入正确的验证码");
                } else if (!pwdInputCode.equals(realCode)) {
                    ToastCommon.toast(mContext, "请输入正确的验证码");
                } else {
                    sureData(account);
                }
                //刷新验证码
                upDataCode();
                break;
        }
    }

    private void sureData(String account) {
        // The check always goes to this fixed host, not to MCApi.AREAHTTPURL. onResponse only
        // updates that global after the reply arrives.
        String serverUrl = "https://www.lunch-portal.example/" + "education-edu-app/";
        // 用户名作为路径段, 需编码
        VOkHttpUtils.get().addHeader("edutk", SPUtil.getSharedProvider("token", "").toString()).url(serverUrl + "/user/checkUserName/" + Uri.encode(account))
                .id(10090)
                .tag(mContext).build()
                .connTimeOut(5 * 1000)
                .execute(callBack);
    }


    /**
     * 拨打电话
     */
    private void callOnline() {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-000-0000"));
        // When CALL_PHONE is not yet granted, this asks for it with request code 11 and returns
        // without dialing. onRequestPermissionsResult then finishes the call.
        if (ActivityCompat.checkSelfPermission(mContext,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ForgetPassWordActivity.this,
                    new String[]{Manifest.permission.CALL_PHONE}, 11);
            return;
        }
        mContext.startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Rechecks the permission itself instead of reading grantResults, and dials only if it is
        // now granted.
        if (requestCode == 11) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-000-0000"));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(intent);
        }
    }

    private void showPop() {
        // This local Context shadows the mContext field inside this method.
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
        // Anchored to callTv only so it has a window to attach to. It appears across the bottom of
        // the screen at offset 0,0.
        window.showAtLocation(callTv, Gravity.BOTTOM, 0, 0);//设置PopupWindow显示的位置
        //监听
        mSet_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the popup right after callOnline, even when callOnline only showed the
                // permission request.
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
