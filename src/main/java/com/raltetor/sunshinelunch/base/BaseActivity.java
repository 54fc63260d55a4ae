/*
 * Base for screens that load a layout, run subclass setup hooks in a fixed order, and handle HTTP
 * string responses through a shared callback. VStringCallback shows a singleton progress dialog
 * before a request and closes it afterwards. Successful bodies are posted to a Handler and parsed
 * into BaseBean, and only a status equal to ParamKey.RESPONSE_STATUS reaches the subclass's
 * onResponse and setData. Errors end in a toast, or, for a 403, in a dialog that clears stored
 * preferences except login name, password and agent, then restarts at LoginActivity. The activity
 * is registered with AppManager on create and removed on destroy, after its tagged requests are
 * cancelled.
 */
package com.raltetor.sunshinelunch.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.LoginActivity;
import com.raltetor.sunshinelunch.bean.BaseBean;
import com.raltetor.sunshinelunch.utils.AlertDialog;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.StatusBarCompat;
import com.raltetor.sunshinelunch.utils.StatusBarUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.network.okhttp.VOkHttpUtils;
import com.xy.network.okhttp.callback.StringCallback;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Request;

import ssit.com.commonlibrary.view.common.VShowTipDialog;

/**
 * 基类Activity
 */
public abstract class BaseActivity extends AppCompatActivity {
    private final static String TAG = "BaseActivity";

    protected Context mContext;
    //布局Id
    protected abstract int onInitLayoutID();

    protected abstract void onInitFindView(Bundle savedInstanceState);


    protected abstract void onInitData();


    protected abstract void onResponse(String response, int id);

    protected abstract void setData(Object data, int id);

    /**
     * Only read in initDialog: when false, the dialog singleton gets setCanceledWithTure(false)
     * before showing. The default true leaves the singleton's setting untouched.
     */
    public boolean isCanceled = true;

    protected int screenWidth;
    protected int screenHight;

    /**
     * Created in onCreate before onInitData runs, so requests started from onInitData can pass it
     * as their callback.
     */
    protected VStringCallback callBack = null;

    public class VStringCallback extends StringCallback {

        @Override
        public void onBefore(Request request, int id) {
            super.onBefore(request, id);
            BaseActivity.this.initDialog();

            Log.d(TAG, "onBefore() called with: request = [" + request + "], id = [" + id + "]");
            Log.d(TAG, "onBefore() called with: request = [" + request.headers().toString() + "], id = [" + id + "]");
        }

        @Override
        public void onAfter(int id) {
            super.onAfter(id);
            BaseActivity.this.closeDialog();
        }

        @Override
        public void onError(Call call, final Exception e, int id) {

            e.printStackTrace();
            Log.d("baseAcitvity", String.valueOf(e.getMessage()));
            // Detects a 403 from the trimmed text after the last colon of the exception's string.
            // "IOException: 403" gives "403" and matches; "IOException: code 403" gives "code 403"
            // and does not.
            if ((e.toString().substring(e.toString().lastIndexOf(":") + 1)).trim().equals("403")) {
                new AlertDialog(BaseActivity.this).builder().setTitle("温馨提示").setMsg("登录已过期!").setPositiveButton("重新登录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Name, password and agent are read before clearSharedProvider and written
                        // back after it, so the login screen still finds them while every other
                        // stored value is dropped. The keys equal ParamKey.SP_NAME, SP_PWD and
                        // SSIC_AGENT.
                        String name = SPUtil.getSharedProvider("name", "").toString();
                        String pwd = SPUtil.getSharedProvider("pwd", "").toString();
                        String ssicAgent = SPUtil.getSharedProvider("SSIC-Agent", "").toString();
                        SPUtil.clearSharedProvider();
                        Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
                        SPUtil.editSharedProvider("name", name);
                        SPUtil.editSharedProvider("pwd", pwd);
                        SPUtil.editSharedProvider(ParamKey.SSIC_AGENT, ssicAgent);
                        startActivity(intent);
                        finish();
                        // Ends the other activities registered with AppManager, so Back cannot
                        // return to screens from the expired session.
                        AppManager.getAppManager().finishAllActivity();
                    }
                }).show();
            } else {
                e.printStackTrace();
                if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    ToastCommon.toast(BaseActivity.this.mContext, "连接服务器失败");
                } else {
                    // String.valueOf turns a null message into "null", so the check below does not
                    // throw and such errors still get the toast.
                    if (e != null) {
                        // 请求被取消或连接关闭时不提示
                        if (String.valueOf(e.getMessage()).indexOf("Canceled") == -1 && String.valueOf(e.getMessage()).indexOf("Close") == -1) {
                            ToastCommon.toast(BaseActivity.this.mContext, "连接服务器失败");
                        }
                    }
                }
            }

            closeDialog();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.d("BaseActivity", "onResponse() called with: response = [" + response + "], id = [" + id + "]");
            // The dialog is closed before parsing, so subclass handlers run after the progress
            // dialog is gone.
            BaseActivity.this.closeDialog();
            Message msg = new Message();
            msg.obj = response;
            msg.arg1 = id;
            msg.what = 1;
            // Hands the body and request id to handler. what=1 is the only case handleMessage acts
            // on; any other value is ignored.
            handler.sendMessage(msg);
        }
    }

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * constructs the activity.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 1:
                    parseRes(msg.obj.toString(), msg.arg1);
                    break;
                default:
                    break;
            }
        }

        private void parseRes(String res, int id) {
            try {
                // Any exception from parsing, or from the subclass's onResponse and setData, lands
                // in the catch below and shows the data_exstion toast.
                BaseBean result = RestServiceJson.getBaseInfo(res);
                if (result != null) {
                    // Example: status 200 calls onResponse with the raw text, then setData with
                    // the parsed data, in that order. Status 500 only toasts the server's message.
                    if (ParamKey.RESPONSE_STATUS == result.getStatus()) {
                        BaseActivity.this.onResponse(res, id);
                        BaseActivity.this.setData(result.getData(), id);
                    } else {
                        ToastCommon.toast(BaseActivity.this.mContext, result.getMessage());
                    }
                } else {
                    ToastCommon.toast(BaseActivity.this.mContext, getResources().getString(R.string.get_data_exstion));
                }
            } catch (Exception e) {
                ToastCommon.toast(BaseActivity.this.mContext, getResources().getString(R.string.data_exstion));
                e.printStackTrace();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        callBack = new VStringCallback();

        mContext = this;

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);

        screenWidth = metric.widthPixels;
        screenHight = metric.heightPixels;
        // Stays -1 when the platform has no status_bar_height dimen; the value is only logged.
        int statusHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if(resourceId > 0){
            statusHeight = getResources().getDimensionPixelSize(resourceId);
        }
        Log.e("DevLog","状态栏-方法1:" + statusHeight + "");
        // 设置布局
        int layoutid = onInitLayoutID();
        // The layout is set before onInitFindView, so the views it looks up exist. onInitData then
        // runs and can rely on them.
        setContentView(layoutid);
        initWindow();
        // 设置View
        onInitFindView(savedInstanceState);
        // 初始化数据
        onInitData();
        // Runs after the subclass hooks, so a status bar mode set inside them may be replaced.
        StatusBarUtil.StatusBarLightMode(this);
        // 添加Activity到堆栈
        AppManager.getAppManager().addActivity(this);
    }



 //切换状态栏背景色与文字模式
 protected void  toggleTranslucent(boolean IsLight ) {

     // true pairs a white background with StatusBarLightMode; false pairs color_bg_black with
     // StatusBarDarkMode.
     if(IsLight){
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
            StatusBarCompat.StatusBarLightMode(this,StatusBarCompat.StatusBarLightMode(this));

     }else{
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.color_bg_black));
            StatusBarCompat.StatusBarDarkMode(this,StatusBarCompat.StatusBarLightMode(this));
     }
 }



    // 自定义
    private void initWindow() {



        // FLAG_TRANSLUCENT_STATUS exists from KitKat on, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(false);// 不使用默认背景
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setStatusBarAlpha(0f);
        tintManager.setStatusBarTintColor(getResources().getColor(R.color.colorPrimaryDark));// 设置状态栏颜色

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets or clears only this bit and leaves the window's other flags as they were.
        // setAttributes then applies the edited copy.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public void initDialog() {
        // isShowDlg blocks a second show while a dialog is up, so overlapping requests share one
        // dialog and the first closeDialog closes it for all. isFinishing avoids showing on a
        // closing activity.
        if (isShowDlg && !isFinishing()) {
            VShowTipDialog instance = VShowTipDialog.getInstance();
            if (!isCanceled) {
                instance.setCanceledWithTure(isCanceled);
            }
            instance.showDialog(mContext);
            isShowDlg = false;
        }
    }

    protected boolean isShowDlg = true;

    protected void closeDialog() {
        // Resets the gate so the next request can show the dialog again, then closes the singleton
        // unconditionally.
        if (!isShowDlg) {
            isShowDlg = true;
        }
        VShowTipDialog.getInstance().closeDialog();

    }

    @Override
    protected void onDestroy() {
        // 取消请求
        VOkHttpUtils.getInstance().cancelTag(mContext);
        // Requests tagged with mContext are cancelled before super.onDestroy and before leaving
        // AppManager's stack.
        super.onDestroy();
        // Activity出堆栈
        AppManager.getAppManager().removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
