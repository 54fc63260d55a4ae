/*
 * Shows a modal loading dialog with an animated image, but only after confirming that the device
 * has a connected active network. With no network, it shows a VShowDialog offering to open the
 * system settings. The shared instance holds the current dialog, so closeDialog must be called on
 * that same instance to hide it. setCanceledWithTure affects only dialogs built after it is
 * called, because the flag is read when showDialog creates the dialog.
 */
package ssit.com.commonlibrary.view.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ssit.com.commonlibrary.R;

/**
 * 普通的一种弹框
 */
public class VShowTipDialog {

    /**
     * One shared instance, so only the most recently shown loading dialog is tracked. Calling
     * showDialog again dismisses the earlier dialog before replacing the reference.
     */
    private static VShowTipDialog instance = null;
    Dialog dialog;
    Context mContext;
    /**
     * Holds the result of the latest connectivity check, and is overwritten on every showDialog
     * call.
     */
    boolean success = false;
    /**
     * Whether a touch outside the loading dialog dismisses it. Defaults to true.
     */
    public boolean isCanceled = true;

    private VShowTipDialog() {

    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized VShowTipDialog getInstance() {
        if (instance == null) {
            instance = new VShowTipDialog();
        }
        return instance;
    }


    /** 构造Loading Dialog
     * @param context 上下文
     */
    public boolean showDialog (Context context) {
        // The context is kept in a field because the settings button's handler starts an activity
        // from it after showDialog has already returned.
        mContext = context;
        ConnectivityManager connectivityManager = (ConnectivityManager)
                mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network counts as usable only if the manager exists, an active network is reported,
        // and that network is both available and connected. Every other path sets success to
        // false.
        if (connectivityManager != null) {
            //1.获得网络连接信息
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            //判断是否网络是否已经连接
            if (info != null && info.isAvailable()) {
                if (info.isConnected()) {

                    success = true;
                } else {
                    success = false;
                }
            } else {
                success = false;
            }
        } else {
            success = false;
        }


        if (success) {
            // Dismisses any loading dialog still showing and drops its reference before building
            // the new one, so two dialogs never stack.
            closeDialog();
            dialog = new Dialog(mContext, R.style.dialog);

            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.v_show_dialog_narmal,
                    null);// 得到加载view
            LinearLayout layout = (LinearLayout) view
                    .findViewById(R.id.show_dialog);// 加载layout
            ImageView spaceshipImage = (ImageView) view.findViewById(R.id.img_loading);
            // 加载动画
            Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                    context, R.anim.animation);
            // 使用ImageView显示动画
            spaceshipImage.startAnimation(hyperspaceJumpAnimation);
            // The inflated layout is set with wrap-content sizing, so the dialog is only as large
            // as its content.
            dialog.setContentView(layout, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCanceledOnTouchOutside(isCanceled);
            dialog.show();
            return true;
        } else {
            VShowDialog.Builder builder = new VShowDialog.Builder(context);
            builder.setTitle("未打开网络");
            builder.setMessage("请打开您的网络连接，稍后再试!");
            builder.setNegativeButton("网络设置", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens the main system settings screen, then cancels the prompt.
                    mContext.startActivity(new Intent(Settings.ACTION_SETTINGS));
                    dialog.cancel();
                }
            });
            builder.setPositiveButton("取消",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    });
            builder.createCustomDialog().show();

            // A false result tells the caller that no loading dialog was shown because the network
            // check failed.
            return false;
        }

    }

    public void setCanceledWithTure(boolean isCanceled){
        this.isCanceled = isCanceled;
    }

    /**
     * 关闭dialog
     */
    public void closeDialog() {
        // Any exception thrown by dismiss is swallowed. The finally block still clears the
        // reference, so the next showDialog starts from an empty state.
        try {
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        } finally { // 最后都要将dialog的引用去掉
            dialog = null;
        }
    }
}
