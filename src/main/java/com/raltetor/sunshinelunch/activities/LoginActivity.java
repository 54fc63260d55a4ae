/*
 * Runs the login screen: it prefills saved credentials, shows agreement text with two tappable
 * links, and requires the agreement checkbox to be ticked before it posts credentials. Network
 * results arrive in onResponse keyed by request id. Request 1000 (login) stores the session,
 * rewrites the API base address, starts the push-settings check and opens MainActivity. Request
 * 1028 leads on status 200 to request 10281, whose result is saved as push preferences. The fields
 * id and token link parseLogin to checkPush1, and pwd links checkMsg to parseLogin, so each must
 * be set before the later call runs.
 */
package com.raltetor.sunshinelunch.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.BaseBean;
import com.raltetor.sunshinelunch.bean.LoginBean;
import com.raltetor.sunshinelunch.http.ApiRepository;
import com.raltetor.sunshinelunch.personal.bean.CheckPush;
import com.raltetor.sunshinelunch.protocol.ProtocolActivity;
import com.raltetor.sunshinelunch.util.PermissionUtil;
import com.raltetor.sunshinelunch.utils.AlertDialog;
import com.raltetor.sunshinelunch.utils.MyEditText;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.network.okhttp.VOkHttpUtils;
import com.xy.util.VMD5Util;
import com.xy.util.VStringUtil;

import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements View.OnClickListener{

    /**
     * These widget fields are filled by LoginActivity$$ViewInjector.inject during onInitFindView,
     * so they are null before that point.
     */
    EditText etName;
    EditText etPwd;
    TextView tvForget;
    Button btLogin;
    ImageView nameView;
    ImageView passwordView;
    ImageView mCheck;
    TextView tv_msg;

    private Context mContext = null;
    /**
     * id and token are set in parseLogin and read later by checkPush1 when the 1028 response
     * arrives.
     */
    private String id = null;
    private String token = null;

    private AlertDialog mPermissionDialog;
    public static final int PERMISSIONS_REQUEST = 1000;
    /**
     * Tracks the agreement checkbox. It starts false, so the user must tap iv_check before
     * checkMsg will send a login.
     */
    boolean mIsSelect = false;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        // Injection must come first, because every line below uses the bound fields.
        ButterKnife.inject(this);
        mContext = this;
        // Pairs each input with its delete icon through MyEditText.changeEdit.
        MyEditText.changeEdit(etName, nameView);
        MyEditText.changeEdit(etPwd, passwordView);
        SpannableString spannableString = new SpannableString("已阅读并同意《阳光午餐APP服务协议》与《隐私政策》 如您不同意上述协议与隐私政策的任何条款，您应立即停止登录及使用本软件及服务。");

        //设置可点击的协议文字
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                System.out.println("spannableString.....");
                Intent intent = new Intent(LoginActivity.this,ProtocolActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
            }
        }, 6, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The anonymous UnderlineSpan only recolors the link text to orange and turns the
        // underline off, overriding the default link style that ClickableSpan would apply.
        spannableString.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#EB9C16"));
                ds.setUnderlineText(false);
            }
        }, 6, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置可点击的隐私政策文字
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                System.out.println("spannableString.....");
                Intent intent = new Intent(LoginActivity.this,ProtocolActivity.class);
                intent.putExtra("type",2);
                startActivity(intent);
            }
        }, 20, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#EB9C16"));
                ds.setUnderlineText(false);
            }
        }, 20, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_msg.setText(spannableString);
        // Without LinkMovementMethod, the ClickableSpans would not receive taps.
        tv_msg.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onInitData() {
        // Reads back the "name" and "pwd" keys that save writes after a successful login, so a
        // returning user sees the fields already filled. An empty stored value leaves the field
        // untouched.
        String name = SPUtil.getSharedProvider("name", "").toString();
        String password = SPUtil.getSharedProvider("pwd", "").toString();
        if (!VStringUtil.isEmpty(name)) {
            etName.setText(name);
        }
        if (!VStringUtil.isEmpty(password)) {
            etPwd.setText(password);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 动态申请系统权限
     */
    private void reqPermission() {
        // The four permissions are requested together only when fine location has not been
        // granted, and PERMISSIONS_REQUEST tags the result.
        if (ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(LoginActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.REQUEST_INSTALL_PACKAGES}, PERMISSIONS_REQUEST);
        }
    }

    @Override
    protected void onResponse(String response, int id) {
        switch (id) {
            case 1000:
                Log.d("--he", "onResponse: login response received");
                parseLogin(response);
                break;
            case 1028:
                Log.d("--he", "check_push: " + response.toString());
                // A null parse result falls through silently. Any status other than 200 shows the
                // server message instead of starting the follow-up query.
                BaseBean result = RestServiceJson.getBaseInfo(response.toString());
                if (result != null) {
                    if (result.getStatus() == 200) {
                        checkPush1();
                    } else {
                        ToastCommon.toast(mContext, result.getMessage());
                    }
                }
                break;
            case 10281:
                Log.d("--he", "check_push1: " + response.toString());
                parsePush(response);
                break;
        }
    }

    /**
     * 查询推送设置
     */
    private void checkPush1() {
        // Sends the stored token in the edutk header and the user id as sourceId. Both come from
        // fields set in parseLogin, so this only works after a successful login.
        VOkHttpUtils.post().addHeader("edutk", token).
                url(MCApi.CHECK_PUSH_URL).id(10281).tag(this)
                .addParams("sourceId", id)
                .build().execute(callBack);
    }

    private void parseLogin(String response) {
        // Reads the account text again at parse time. It is stored under "name" so onInitData can
        // prefill it next time.
        String name = etName.getText().toString().trim();
        LoginBean login = RestServiceJson.getLogin(response);

        if (login != null) {
            if (login.getStatus() == 200) {
                id = login.getData().getId();
                String userName = login.getData().getName();
                token = login.getData().getToken();
                String sourceId = login.getData().getSourceId();
                int sourceType = login.getData().getSourceType();
                int industryType = login.getData().getIndustryType();
                String userNo = login.getData().getUserNo();
                String roleName = login.getData().getRoleName();
                String sourceTypeValue = login.getData().getSourceTypeValue();
                String bindingPhone = login.getData().getBindingPhone();
                int canteenMode = login.getData().getCanteenMode();
                int isAdmin = login.getData().getIsadmin();
                String roleId=login.getData().getRoleId();
                Moshi moshi = new Moshi.Builder().build();
                int isMove = login.getData().getAuthorise();
                String refOrgMerchantId=login.getData().getRefOrgMerchantId();
                Long refOrgMerchantDate=login.getData().getRefOrgMerchantDate();
                login.getData().getLabelCn();
                login.getData().getLabelEn();
                String place = login.getData().getPlace();
                String domain = login.getData().getDomain();

                MCApi.AREAHTTPURL = (domain != null && !"".equals(domain)) ? domain + "/" + ((place != null && !"".equals(place)) ? (place + "/") : "") + "education-edu-app/" : "https://www.schoolmeal.example/education-edu-app/";
                MCApi.updateAppIp();
                new ApiRepository().updateAppIp();
                // Null or missing domain and place are stored as empty strings, so later reads
                // never see null.
                SPUtil.editSharedProvider("domain", (domain != null && !"".equals(domain)) ? domain : "");
                SPUtil.editSharedProvider("place", (place != null && !"".equals(place)) ? place : "");
                JsonAdapter<LoginBean.DataBean> jsonAdapter = moshi.adapter(LoginBean.DataBean.class);
                // The stored user JSON is blanked and PermissionUtil's user is reset before the
                // new value is written, so data from an earlier login does not remain.
                SPUtil.editSharedProvider("user_json", "");
                PermissionUtil.Companion.setUser(null);
                // Serializes the whole DataBean to JSON with Moshi and Base64-encodes it with
                // DEFAULT flags before storing it under "user_json".
                String userJson = new String(Base64.encode(jsonAdapter.toJson(login.getData()).getBytes(), Base64.DEFAULT));
                SPUtil.editSharedProvider("user_json", userJson);
                // checkPush only queues an asynchronous request. save, the "initcalendar" event
                // and the switch to MainActivity all run right away, and finish closes this
                // screen.
                checkPush(sourceId, token);
                // pwd is the field set in checkMsg, not a value from the response.
                save(userName, token, sourceId, sourceType, industryType, pwd, name, id, userNo, roleName, sourceTypeValue
                        , canteenMode,roleId,isAdmin,bindingPhone,isMove,refOrgMerchantId,refOrgMerchantDate);
                EventBus.getDefault().post("initcalendar");
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                ToastCommon.toast(mContext, login.getMessage());
            }

        } else {
            ToastCommon.toast(mContext, "登录异常，请重试");
        }
    }


    @Override
    protected void setData(Object result, int id) {

    }

    /**
     * 解析推送设置
     *
     * @param result
     */
    private void parsePush(String result) {
        // Only a non-null result with non-null data is stored. Otherwise the existing push
        // preferences stay as they are.
        BaseBean<CheckPush> login = RestServiceJson.getCheckPush(result);

        if (login != null) {
            if (login.getData() != null) {
                int announcement = login.getData().getAnnouncement();
                int healthEdu = login.getData().getHealthEdu();
                int notification = login.getData().getNotification();
                int warnInfo = login.getData().getWarnInfo();
                int warnReport = login.getData().getWarnReport();

                if (!VStringUtil.isEmpty(String.valueOf(announcement))) {
                    SPUtil.editSharedProvider("announcement", announcement);
                }
                if (!VStringUtil.isEmpty(String.valueOf(healthEdu))) {
                    SPUtil.editSharedProvider("healthEdu", healthEdu);
                }
                if (!VStringUtil.isEmpty(String.valueOf(notification))) {
                    SPUtil.editSharedProvider("notification", notification);
                }
                if (!VStringUtil.isEmpty(String.valueOf(warnInfo))) {
                    SPUtil.editSharedProvider("warnInfo", warnInfo);
                }
                if (!VStringUtil.isEmpty(String.valueOf(warnReport))) {
                    SPUtil.editSharedProvider("warnReport", warnReport);
                }
                // The btn_voice and btn_shock flags are set to 1 on every successful push query,
                // whatever the server returned.
                SPUtil.editSharedProvider("btn_voice", 1);
                SPUtil.editSharedProvider("btn_shock", 1);
            }
        }
    }

    /**
     * Writes the session values to shared preferences. Strings are skipped when VStringUtil
     * reports them empty, so any earlier stored value stays. industryType, canteenMode, isAdmin
     * and isMove are always written.
     */
    private void save(String userName, String token, String sourceId,
                      int sourceType, int industryType, String pwd, String name,
                      String id, String userNo, String roleName, String sourceTypeValue, int canteenMode,
                      String roleId, int isAdmin,String bindingPhone, int isMove, String refOrgMerchantId,
                      Long refOrgMerchantDate){
        if (!VStringUtil.isEmpty(userName)) {
            SPUtil.editSharedProvider("account", userName);
        }
        if (!VStringUtil.isEmpty(token)) {
            SPUtil.editSharedProvider("token", token);
        }
        if (!VStringUtil.isEmpty(sourceId)) {
            SPUtil.editSharedProvider("sourceId", sourceId);
        }
        // sourceType is stored under the key "userType", not under its own name.
        if (!VStringUtil.isEmpty(String.valueOf(sourceType))) {
            SPUtil.editSharedProvider("userType", sourceType);
        }
        SPUtil.editSharedProvider("industryType", industryType);
        if (!VStringUtil.isEmpty(pwd)) {
            SPUtil.editSharedProvider("pwd", pwd);
        }
        if (!VStringUtil.isEmpty(name)) {
            SPUtil.editSharedProvider("name", name);
        }
        if (!VStringUtil.isEmpty(id)) {
            SPUtil.editSharedProvider("id", id);
        }
        if (!VStringUtil.isEmpty(userNo)) {
            SPUtil.editSharedProvider("userNo", userNo);
        }
        if (!VStringUtil.isEmpty(roleName)) {
            SPUtil.editSharedProvider("roleName", roleName);
        }
        if (!VStringUtil.isEmpty(sourceTypeValue)) {
            SPUtil.editSharedProvider("sourceTypeValue", sourceTypeValue);
        }
        SPUtil.editSharedProvider("canteenMode", canteenMode);
        SPUtil.editSharedProvider("isAdmin", isAdmin);
        if (!VStringUtil.isEmpty(roleId)) {
            SPUtil.editSharedProvider("roleId", roleId);
        }
        if (!VStringUtil.isEmpty(bindingPhone)) {
            SPUtil.editSharedProvider("bindingPhone", bindingPhone);
        }
        SPUtil.editSharedProvider("isMove", isMove);
        if (!VStringUtil.isEmpty(refOrgMerchantId)) {
            SPUtil.editSharedProvider("refOrgMerchantId", refOrgMerchantId);
        }
        // A null refOrgMerchantDate is stored as 0, so readers always find a number under this
        // key.
        SPUtil.editSharedProvider("refOrgMerchantDate", refOrgMerchantDate==null?0:refOrgMerchantDate);

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_pwd:
                Intent intent = new Intent(mContext, ForgetPassWordActivity.class);
                // Passes the trimmed account to ForgetPassWordActivity only when it is non-empty.
                if (!VStringUtil.isEmpty(etName.getText().toString().trim())) {
                    intent.putExtra("name", etName.getText().toString().trim());
                }
                startActivity(intent);
                break;
            case R.id.ll:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard using etPwd's window token. Any view in the same window would
                // give the same token.
                imm.hideSoftInputFromWindow(etPwd.getWindowToken(), 0);
                break;
            case R.id.bt_login:
                checkMsg();
                break;
            case R.id.iv_check:
                mIsSelect = !mIsSelect;
                // The icon follows the flag that checkMsg tests before it sends a login.
                mCheck.setImageResource(mIsSelect ? R.mipmap.select1 : R.mipmap.not_select1);
                break;
        }
    }

    /**
     * Holds the last trimmed password entered so that parseLogin can pass it to save.
     */
    private String pwd;

    private void checkMsg() {
        String userName = etName.getText().toString().trim();
        pwd = etPwd.getText().toString().trim();
        // Writes the trimmed values back into the inputs, so surrounding spaces disappear from the
        // screen as well.
        etName.setText(userName);
        etPwd.setText(pwd);

        // An empty account or password shows the nameNull message. A filled form without the
        // agreement ticked shows login_nocheck_msg and stops.
        if (VStringUtil.isEmpty(userName) || VStringUtil.isEmpty(pwd)) {
            ToastCommon.toast(mContext, getString(R.string.nameNull));
        } else {
            if (!mIsSelect) {
                ToastCommon.toast(mContext, getString(R.string.login_nocheck_msg));
                return;
            }
            VMD5Util.string2MD5(pwd);
            loginData(userName, pwd);

        }
    }

    /**
     * 登陆
     *
     * @param name
     */
    private void loginData(String name, String md5_pwd) {
        // Base64-encodes the second argument with NO_WRAP and puts it in a form-encoded body. For
        // example, a password of "abc" is sent as password=YWJj. The response comes back with id
        // 1000.
        String psdEncode = Base64.encodeToString(md5_pwd.getBytes(), Base64.NO_WRAP);
        String jsonStr = "account=" + name + "&password=" + psdEncode;

        VOkHttpUtils.postString()
                .url("https://www.schoolmeal.example/education-edu-app//user/v2/login")
                .id(1000).tag(this)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"))
                .content(jsonStr)
                .build().execute(callBack);
    }

    /**
     * 查询推送设置
     *
     * @param sourceId
     */
    private void checkPush(String sourceId, String token) {
        // Uses the sourceId and token passed in from parseLogin. The 1028 response, on status 200,
        // triggers checkPush1.
        VOkHttpUtils.post().addHeader("edutk", token).
                url(MCApi.CHECK_PUSH_URL).id(1028).tag(this)
                .addParams("sourceId", sourceId)
                .build().execute(callBack);
    }

}
