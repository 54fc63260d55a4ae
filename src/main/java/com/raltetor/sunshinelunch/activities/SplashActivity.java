/*
 * Shows the splash screen, checks the server for a newer app version, and then moves on to the
 * login or home screen. The flow is: read the installed version in onInitFindView, show the
 * agreement fragment if it has not been accepted, query the version endpoint, and either offer an
 * update or continue. Accepting the update downloads the APK on a worker thread, which reports
 * progress to mHandler and then has it start the installer on the main thread. The fields version,
 * versionName, file, mBuilderWithUpDialog and mDownProgressDialog are shared between these steps,
 * so version must be read before the server reply is compared.
 */
package com.raltetor.sunshinelunch.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.base.MCApplication;
import com.raltetor.sunshinelunch.bean.CheckVersion;
import com.raltetor.sunshinelunch.check.view.DownProgressDialog;
import com.raltetor.sunshinelunch.http.ApiRepository;
import com.raltetor.sunshinelunch.utils.AlertDialog;
import com.raltetor.sunshinelunch.utils.CustomDialog;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.view.MsgFragment;
import com.raltetor.sunshinelunch.view.TaskDialog;
import com.xy.base.VBasePage;
import com.xy.network.okhttp.VOkHttpUtils;
import com.xy.network.okhttp.callback.StringCallback;
import com.xy.util.VStringUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SplashActivity extends VBasePage {
    /**
     * Key under which the support library saves fragment state in the activity bundle; removing it
     * stops fragments from being restored after recreation.
     */
    private static final String BUNDLE_FRAGMENTS_KEY = "android:support:fragments";

    /**
     * Installed versionCode, set by getVersionName and compared against the server's dotted
     * versions once they are turned into plain integers.
     */
    private int version = 0;
    private String versionName = null;
    /**
     * Downloaded APK, written by the download thread and read by the IN_STALL branch of mHandler.
     */
    private File file = null;

    /**
     * Message codes and delay for mHandler; GO_HOME and GO_GUIDE are sent with SPLASH_DELAY_MILLIS
     * so the splash stays visible for about one second.
     */
    private static final int IN_STALL = 200;
    private static final int IN_PROGRESS = 201;
    private static final int GO_HOME = 1000;
    private static final int GO_GUIDE = 1001;
    private static final long SPLASH_DELAY_MILLIS = 1000;

    private CustomDialog mBuilderWithUpDialog;

    private DownProgressDialog mDownProgressDialog;


    /**
     * Created on the main thread with no looper argument, so every message it handles, including
     * progress from the download thread, runs on the UI thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_HOME:
                    goHome();
                    break;
                case GO_GUIDE:
                    goGuide();
                    break;
                case IN_STALL:
                    installApk(file);
                    break;
                case IN_PROGRESS:
                    // arg1 carries the running byte total set in getFileFromServer, measured
                    // against the max set from the content length.
                    mDownProgressDialog.setProgresBar(msg.arg1);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void goGuide(){
        jump2Next(LoginActivity.class);
    }

    /**
     * Makes the status and navigation bars translucent on KitKat and later so the splash layout
     * draws behind them; called once the version request has finished, whether it succeeded or
     * failed.
     */
    private void init() {
        // 状态栏与导航栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dropping the saved fragment state before super.onCreate means a recreated activity
        // starts with no restored fragments, so the MsgFragment built in onInitFindView is the
        // only one in play.
        if (savedInstanceState != null && clearFragmentsTag()) {
            savedInstanceState.remove(BUNDLE_FRAGMENTS_KEY);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Routes by stored login: with no token it goes to the login screen, otherwise it rebuilds the
     * API base URL from the stored domain and place and goes home. Both paths wait
     * SPLASH_DELAY_MILLIS through mHandler.
     */
    private void goToAcivity() {
        String token = SPUtil.getSharedProvider(this, "token", "").toString();
        String pos = SPUtil.getSharedProvider(this, "account", "").toString();
        if (VStringUtil.isEmpty(token)) {
            mHandler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);
        } else {
            /** 登录后保存的域名与地区 */
            String areahttpurl = SPUtil.getSharedProvider(this, "domain", "").toString();
            String place = SPUtil.getSharedProvider(this, "place", "").toString();
            if(areahttpurl != null && !"".equals(areahttpurl)) {
                // With domain "D" and place "P" this gives "D/P/education-edu-app/"; with an empty
                // place it gives "D/education-edu-app/".
                MCApi.AREAHTTPURL = areahttpurl + "/" + ((place == null || "".equals(place)) ? "" : place + "/") + "education-edu-app/";
            }else{
                MCApi.AREAHTTPURL = "https://school-meals.example/education-edu-app/";
            }
            // The base URL has to be set before these update calls so that later requests go to
            // the chosen area.
            MCApi.updateAppIp();
            new ApiRepository().updateAppIp();

            mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
        }
    }

    private void goHome() {
        jump2Next(MainActivity.class);
    }

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {

        TextView tvVersion = (TextView) findViewById(R.id.tv_version);
        // A fresh agreement fragment is made on each creation; agree continues with the version
        // check and exit closes the splash.
        msgFragment = new MsgFragment();
        msgFragment.setOnAgreementListener(new MsgFragment.OnAgreementListener() {
            @Override
            public void agree() {//同意协议
                nextVersion();
            }

            @Override
            public void exit() {//不同意协议，退出应用
                finish();
            }
        });
        try {
            /** 获取版本名称 **/
            getVersion();
            tvVersion.setText("V" + versionName);
            /** 获取版本号 **/
            getVersionName();
            /** 检查更新（已有存储权限时由 onResume 检查）*/
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                checkVersion();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求权限
     */
    private void reqPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]
                    {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CAMERA,
                            Manifest.permission.REQUEST_INSTALL_PACKAGES
                    }, PERMISSIONS_REQUEST);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same removal as in onCreate, done after super has written the bundle so the fragment
        // entry is stripped from what gets saved.
        if (outState != null && clearFragmentsTag()) {
            outState.remove(BUNDLE_FRAGMENTS_KEY);
        }
    }

    /**
     * Returns true here, so both onCreate and onSaveInstanceState always drop the fragment state;
     * a subclass could override it to keep that state.
     */
    protected boolean clearFragmentsTag() {
        return true;
    }

    /**
     * 获取版本名称
     */
    private String getVersion() {
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Relies on the app's own package always being found, so packInfo is not null in practice.
        versionName = packInfo.versionName;
        return versionName;
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onInitCallBack() {

    }

    /**
     * get version code 得到版本号
     */
    private Integer getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        // Reads the integer versionCode from the same PackageInfo; the dotted versionName is not
        // used for the comparison.
        version = packInfo.versionCode;
        return version;
    }

    /**
     * get version name and check version 版本检测
     */
    final void checkVersion() {
        if (SPUtil.getSharedProvider(SplashActivity.this, "agreement", false).toString().equals("false")) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The "first" tag lookup also catches a fragment shown in an earlier call, so the
            // dialog is not added twice when onResume runs this again.
            if (!msgFragment.isAdded() && getSupportFragmentManager().findFragmentByTag("first") == null) {
                //未添加
                if (showFg != null) {
                    //正在展示的fragment
                    transaction.hide(showFg).show(msgFragment);
                } else {
                    msgFragment.show(fragmentManager, "first");
                }
            } else {
                //已经添加
                if (showFg != null) {
                    transaction.hide(showFg).show(msgFragment);
                } else {
                    msgFragment.show(fragmentManager, "first");
                }
            }
            // Remembers the shown fragment so a later call hides it before showing msgFragment
            // again.
            showFg = msgFragment;
            try {
                // The commit is skipped while finishing, and executePendingTransactions applies it
                // at once so isAdded reflects the new state on the next call.
                if (!isFinishing()) {
                    transaction.commitAllowingStateLoss();
                    getSupportFragmentManager().executePendingTransactions();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            nextVersion();
        }
    }

    /**
     * Requests the latest version info under request id 1032. A network error or any missing piece
     * of the reply (null parse, status other than 200, no data, empty version) continues straight
     * to goToAcivity. Only a newer server version shows the update dialog.
     */
    private void nextVersion() {
        MCApplication.getApplication().initBaseConf();
        VOkHttpUtils.get().url("https://school-meals.example/education-edu-app//version/view/1").id(1032).tag(SplashActivity.this).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                init();
                goToAcivity();
            }

            @Override
            public void onResponse(String response, int id) {
                switch (id) {
                    case 1032:
                        CheckVersion check = RestServiceJson.getCheckVersion(response);
                        if (check != null) {
                            if (200 == check.getStatus()) {
                                if (check.getData() != null) {
                                    if (!check.getData().getVersion().isEmpty()) {
                                        String[] version1 = check.getData().getVersion().split("\\.");
                                        // Joins the first three dotted parts into one integer,
                                        // e.g. "1.2.3" becomes 123, which is then compared
                                        // directly with the installed versionCode.
                                        final int resultVersion = Integer.parseInt(version1[0] + version1[1] + version1[2]);
                                        /*是否强制更新 1  正常更新  0 强制更新*/
                                        String forceUpdateVersion = null;
                                        int upType = 1;
                                        if (check.getData().getForceUpdateVersion() != null
                                                && !check.getData().getForceUpdateVersion().equals("")) {
                                            forceUpdateVersion = check.getData().getForceUpdateVersion();
                                            String[] forceUpdateVersions = forceUpdateVersion.split("\\.");
                                            int fVersion = Integer.parseInt(forceUpdateVersions[0]
                                                    + forceUpdateVersions[1]
                                                    + forceUpdateVersions[2]);
                                            /*如果当前版本号小于强更的版本号则强更*/
                                            upType = version < fVersion ? 0 : 1;
                                        }

                                        // isFinishing guards against showing a dialog on an
                                        // activity that is being closed while the request was in
                                        // flight.
                                        if (resultVersion > version && !isFinishing()) {
                                            TaskDialog.Builder builderWithUp = new TaskDialog.Builder(SplashActivity.this);
                                            builderWithUp.setTitle(getString(R.string.find_news_apk));
                                            builderWithUp.setTitleContent(getString(R.string.upgrade) + check.getData().getVersion() + getString(R.string.normal_use));
                                            List<String> content = new ArrayList<String>();
                                            builderWithUp.setContent(content);
                                            builderWithUp.setUpType(upType);
                                            // The same listener branches on which: the positive
                                            // branch downloads from the server URL, and the
                                            // negative branch continues to the next screen without
                                            // updating.
                                            builderWithUp.setPositiveButton(getString(R.string.up_lv), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    mBuilderWithUpDialog.dismiss();
                                                    switch (which) {
                                                        case DialogInterface.BUTTON_POSITIVE:
                                                            if (!TextUtils.isEmpty(check.getData().getUrl())) {
                                                                downLoadApk(check.getData().getUrl());
                                                            }
                                                            break;
                                                        case DialogInterface.BUTTON_NEGATIVE:
                                                            goToAcivity();
                                                            break;
                                                    }
                                                }
                                            });

                                            mBuilderWithUpDialog = builderWithUp.create();
                                            // The dialog cannot be dismissed by back or outside
                                            // touch, so the user must pick one of its buttons.
                                            mBuilderWithUpDialog.setCancelable(false);
                                            mBuilderWithUpDialog.setCanceledOnTouchOutside(false);
                                            mBuilderWithUpDialog.show();
                                        } else {
                                            goToAcivity();
                                        }
                                    } else {
                                        goToAcivity();
                                    }
                                } else {
                                    goToAcivity();
                                }
                            } else {
                                goToAcivity();
                            }
                        } else {
                            goToAcivity();
                        }
                        // Runs after every 1032 reply, including ones that already started the
                        // delayed navigation, so the bars are translucent before the next screen
                        // opens.
                        init();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private int getVersionCode() {
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo manager = packageManager.getPackageInfo(
                    this.getPackageName(), 0);
            return manager.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    private void show(final String url) {
        try {
            new AlertDialog(mContext).builder().setTitle("温馨提示").setMsg("发现新版本")
                    .setPositiveButton("更新", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(url))
                                downLoadApk(url);
                        }
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 26 and later, installing needs the per-app unknown-sources permission. Without it, a
     * dialog sends the user to that settings page, and returning triggers onResume, which checks
     * the version again. With it, or on older APIs, a non-cancelable progress dialog is shown and
     * the download starts.
     */
    private void downLoadApk(final String url) {
        if (Build.VERSION.SDK_INT >= 26) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (!b) {
                new AlertDialog(SplashActivity.this).builder().setTitle("温馨提示").setMsg("请至设置页面开启允许安装未知应用,点击确定跳转")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(url)) {
                                    Uri packageURI = Uri.parse("package:" + getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                                    SplashActivity.this.startActivity(intent);
                                }
                            }
                        }).show();
            }else{
                mDownProgressDialog = new DownProgressDialog(SplashActivity.this);
                mDownProgressDialog.setCancelable(false);
                mDownProgressDialog.setCanceledOnTouchOutside(false);
                mDownProgressDialog.show();
                download(url);
            }
        }else {
            mDownProgressDialog = new DownProgressDialog(SplashActivity.this);
            mDownProgressDialog.setCancelable(false);
            mDownProgressDialog.setCanceledOnTouchOutside(false);
            mDownProgressDialog.show();
            download(url);
        }
    }

    /**
     * Downloads off the main thread because getFileFromServer does blocking network and file I/O.
     * On success it sends IN_STALL so the install starts on the UI thread. On failure it dismisses
     * the progress dialog and shows the update dialog again so the user can retry.
     */
    private void download(final String url) {
        new Thread() {
            public void run() {
                try {
                    // 从服务器获取apk文件的代码  参数（服务器文件url，进度条对话框）
                    file = getFileFromServer(url, mDownProgressDialog);
                    mDownProgressDialog.dismiss();
                    mHandler.sendEmptyMessage(IN_STALL);
                } catch (Exception e) {
                    // 下载失败：关闭进度框，重新显示升级对话框
                    mDownProgressDialog.dismiss();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBuilderWithUpDialog.show();
                        }
                    });
                    e.printStackTrace();
                }
            };
        }.start();

    }
    /**
     * 从服务器获取安装apk
     * @param path
     * @param pd 进度条对话框
     * @return
     * @throws Exception
     */
    public File getFileFromServer(String path, DownProgressDialog pd) throws Exception {
        // Returns null without downloading when external storage is not mounted.
        File file = null;//定义要获取的apk文件
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(6 * 1000);
            // Asking for an identity encoding keeps the body uncompressed, so the content length
            // matches the byte total counted below and the progress bar can reach its max.
            conn.setRequestProperty("Accept-Encoding", "identity");
            // 获取到文件的大小
            pd.setMax(conn.getContentLength());
            InputStream is = conn.getInputStream();
            // Stored in the app cache directory under a fixed name; any earlier copy is deleted
            // first so the file holds only this download.
            file = new File(getCacheDir(), "sunshinelunch.apk");
            //判断文件是不是存在，存在则删除
            if(file.exists()){
                file.delete();
            }
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            int length = conn.getContentLength();
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                // 获取当前下载量，更新进度条
                Message mg = new Message();
                mg.what = IN_PROGRESS;
                mg.arg1 = total;
                mHandler.sendMessage(mg);
            }
            fos.close();
            bis.close();
            is.close();
        }
        return file;
    }
    /**
     * 安装的方法（android 7.0以上的安装在apk）
     *
     * @param file
     */
    protected void installApk(File file) {
        int versionCode = Build.VERSION.SDK_INT;  //7.0以上安装方式改变
        // From API 24, passing a file URI to another app is rejected, so the APK is shared through
        // FileProvider with a temporary read grant. The authority string must match a provider
        // declared for this app.
        if (versionCode >= 24) {
            Uri apkUri = FileProvider.getUriForFile(this, "com.raltetor.sunshinelunch.fileprovider", file);
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
            startActivity(install);
        } else {
            // On older APIs the installer reads the file directly, so the cache file is made
            // world-readable first.
            file.setReadable(true, false);
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(install);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Any update dialog left open is dismissed before checkVersion may run again and build a
        // new one.
        if (null != mBuilderWithUpDialog && mBuilderWithUpDialog.isShowing()) {
            mBuilderWithUpDialog.dismiss();
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // The 500 ms delay lets the resume finish before fragment transactions and the network
            // request begin.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkVersion();
                }
            }, 500);

        } else {
            // Without storage permission the version check is not started here, and only an
            // existing permission dialog is shown.
            if (null != mPermissionDialog)
                mPermissionDialog.show();
        }
    }

    /**
     * 权限申请返回
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSIONS_REQUEST:
                // The version check runs again after any reply to the permission request, whatever
                // was granted.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkVersion();
                    }
                }, 500);
                break;
            default:
                break;
        }
    }

    private AlertDialog mPermissionDialog;
    private MsgFragment msgFragment;
    private MsgFragment showFg;
    /**
     * Request code for the permission request, matched in onRequestPermissionsResult.
     */
    public static final int PERMISSIONS_REQUEST = 1000;
}
