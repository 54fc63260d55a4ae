/*
 * Attaches a loading dialog to an HttpSimpleSubscriber request and removes it when the request
 * completes or fails. The constructor inflates the layout and configures the dialog but does not
 * show it, so callers must call showProgressDialog themselves. Both onComplete and onError dismiss
 * the dialog first, then pass on to _onComplete or to the superclass error handler.
 */
package com.raltetor.common.https

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import com.raltetor.common.R

/**
 * 带进度对话框的 Subscriber
 */
abstract class ProgressSubscriber<T> : HttpSimpleSubscriber<T> {
    private var mDialog: Dialog? = null

    constructor(context: Context, msg: String) {
        mDialog = createProgressDialog(context, msg)
    }

    override fun onComplete() {
        // Unlike onError, this does not call the superclass; completion is passed on only through
        // _onComplete.
        dismissProgressDialog()
        Log.d(TAG,"onComplete")
        _onComplete();
    }

    override fun onError(t: Throwable) {
        dismissProgressDialog()
        t.printStackTrace()
        Log.d(TAG,"onError:$t")
        super.onError(t)
    }

    /**
     * 显示对话框
     */
     fun showProgressDialog() {
        Log.d(TAG, "showProgressDialog");
        if (mDialog != null) {
            mDialog?.show();
        }
    }

    /**
     * 隐藏对话框
     */
    private fun dismissProgressDialog() {
        Log.d(TAG, "dismissProgressDialog");
        if (mDialog != null) {
            mDialog?.dismiss()
            // Clearing the reference makes any later dismissal a no-op, and it also means
            // showProgressDialog cannot reopen the dialog once the request has ended.
            mDialog = null;
        }
    }

    companion object {
        private var TAG = "ProgressSubscriber"

        private fun createProgressDialog(context: Context, msg: String): Dialog {
            var lp: WindowManager.LayoutParams? = null;
            val inflater = LayoutInflater.from(context);
            val v = inflater.inflate(R.layout.dialog_loading_layout, null);
            val layout = v.findViewById<View>(R.id.dialog_loading_view) as LinearLayout;
            val tipTextView = v.findViewById<View>(R.id.tipTextView) as TextView;
            tipTextView.setText(msg);

            // 创建自定义样式dialog
            val loadingDialog = Dialog(context, R.style.LoadingDialogStyle);
            loadingDialog.setCancelable(true);// 是否可以按“返回键”消失
            loadingDialog.setCanceledOnTouchOutside(false);// 点击加载框以外的区域是否让框消失

            loadingDialog.setContentView(layout, LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));// 设置布局

            // 窗口的属性
            val window = loadingDialog.getWindow();
            if(window!=null){
                lp = window.attributes;
            }
            // The window's attributes are changed and then applied again so the dialog spans the
            // full width, sizes its height to its content and sits centred; if getWindow returns
            // null, all of these steps are skipped.
            lp?.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度
            lp?.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度
            window?.setGravity(Gravity.CENTER);
            window?.setAttributes(lp);
            window?.setWindowAnimations(R.style.LoadingDialogAnimStyle);// 动画
            return loadingDialog;
        }
    }
}
