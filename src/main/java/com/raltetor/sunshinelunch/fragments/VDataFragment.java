/*
 * Base for fragments that load data over HTTP. It supplies a shared callback, a loading-dialog
 * flag and a handler that filters responses before passing them to subclasses. The callback closes
 * the dialog, then posts the raw body with its request id to handler. parseRes reads the status
 * through getBaseInfo and calls the abstract onResponse only for status 200; otherwise it shows
 * the server message or an error toast. An error ending in 403 offers a re-login. callBack and
 * mContext are set in onCreate, so a subclass must not start requests before that.
 */
package com.raltetor.sunshinelunch.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.LoginActivity;
import com.raltetor.sunshinelunch.base.AppManager;
import com.raltetor.sunshinelunch.bean.BaseBean;
import com.raltetor.sunshinelunch.utils.AlertDialog;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.base.VBaseFragment;
import com.xy.network.okhttp.VOkHttpUtils;
import com.xy.network.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

import ssit.com.commonlibrary.view.common.VShowTipDialog;

public abstract class VDataFragment extends VBaseFragment {

    protected VStringCallback callBack = null;
    private Context mContext = null;
    /**
     * True means a dialog may be opened: initDialog sets it false and closeDialog sets it back, so
     * repeated initDialog calls open only one dialog until it is closed.
     */
    protected boolean isShowDlg = true;


    public class VStringCallback extends StringCallback {

        @Override
        public void onBefore(Request request, int id) {
            super.onBefore(request, id);
            // Query is left out because it carries the session token
            Log.d("url", "onBefore: " + request.url().newBuilder().query(null).build().toString());

        }

        @Override
        public void onAfter(int id) {
            super.onAfter(id);
            closeDialog();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            // Takes the text after the last colon and trims it; for a message ending in ": 403"
            // this gives "403", and with no colon lastIndexOf is -1 so the whole string is kept.
            String error1 = e.toString().substring(e.toString().lastIndexOf(":") + 1);
            String error = error1.trim();

            // The re-login dialog needs a live activity; any other error, or a finishing activity,
            // gets the connection-failure toast instead.
            if (error.equals("403") && getActivity() != null && !getActivity().isFinishing()) {

                new AlertDialog(getActivity()).builder().setTitle("温馨提示").setMsg("登录已过期!").setPositiveButton("重新登录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The name and agent values are read before the clear and written back
                        // after it, so they survive the logout while every other preference is
                        // wiped.
                        String userName = SPUtil.getSharedProvider("name", "").toString();
                        String agent = SPUtil.getSharedProvider("SSIC-Agent", "").toString();
                        SPUtil.clearSharedProvider();
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        SPUtil.editSharedProvider("name", userName);
                        SPUtil.editSharedProvider("SSIC-Agent", agent);
                        startActivity(intent);
                        getActivity().finish();
                        AppManager.getAppManager().finishAllActivity();
                    }
                }).show();

            } else {
                ToastCommon.toast(mContext, "连接服务器失败");
            }
            closeDialog();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.d(TAG, "onResponse() called with: response = [" + response + "], id = [" + id + "]");

            closeDialog();

            // The body goes through handler so that parseRes and the subclass onResponse run on
            // the thread whose looper the handler was created with.
            Message message = new Message();
            message.obj = response;
            message.arg1 = id;
            // What code 1 is the only one handleMessage acts on; arg1 carries the request id so
            // the subclass can tell requests apart.
            message.what = 1;
            handler.sendMessage(message);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        callBack = new VStringCallback();

    }

    public void initDialog() {
        if (isShowDlg) {
            closeDialog();
            VShowTipDialog.getInstance().showDialog(mContext);
        }
        isShowDlg = false;
    }

    protected void closeDialog() {
        if (!isShowDlg) {
            isShowDlg = true;
        }
        // The shared dialog is closed unconditionally, whether or not this fragment opened it.
        VShowTipDialog.getInstance().closeDialog();
    }


    @Override
    public void onDestroy() {

        // Cancels requests tagged with the activity context stored in onCreate before the fragment
        // is destroyed.
        VOkHttpUtils.getInstance().cancelTag(mContext);
        super.onDestroy();
    }

    /**
     * abstract response method, called for responses with status 200
     */
    protected abstract void onResponse(String response, int requestCode);


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                parseRes(msg.obj.toString(), msg.arg1);
            }
        }

        private void parseRes(String result, int requestCode) {
            // Any exception thrown while parsing, or by the subclass onResponse, is caught here
            // and reported as a data error toast.
            try {
                BaseBean eduBean = RestServiceJson.getBaseInfo(result);
                if (eduBean != null) {
                    if (200 == eduBean.getStatus()) {
                        onResponse(result, requestCode);
                    } else {
                        ToastCommon.toast(mContext, eduBean.getMessage());
                    }
                } else {
                    ToastCommon.toast(mContext, getResources().getString(R.string.get_data_exstion));
                }
            } catch (Exception e) {
                ToastCommon.toast(mContext, getResources().getString(R.string.data_exstion));
                e.printStackTrace();
            }
        }
    };

}
