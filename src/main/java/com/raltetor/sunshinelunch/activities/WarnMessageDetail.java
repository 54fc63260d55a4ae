/*
 * Shows one warning message. onInitData reads the message id and read state from the launching
 * intent's extras. loadData posts them with the stored token under request id 11400. For that id,
 * onResponse fills the title, sender, time and HTML body. The overrides are BaseActivity hooks:
 * the views bound in onInitFindView must exist before onInitData and onResponse use them, and the
 * inherited callBack delivers replies to onResponse.
 */
package com.raltetor.sunshinelunch.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.base.MCApplication;
import com.raltetor.sunshinelunch.bean.MessageDetailBean;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.xy.network.okhttp.VOkHttpUtils;

import java.util.ArrayList;

import okhttp3.MediaType;

/**
 * 警告消息详情
 *
 */
public class WarnMessageDetail extends BaseActivity {

    /**
     * Application context, used only as the tag of the request.
     */
    Context mContext = MCApplication.getInstance();

    //以下控件由 WarnMessageDetail$$ViewInjector 注入
    TextView txtTitle;
    TextView txtSender;
    TextView txtDatetime;
    WebView mWebView;

    ImageView imageLeft;
    TextView textCenter;
    /**
     * Each reply that carries a message appends it here.
     */
    private ArrayList<MessageDetailBean.DataBean.MessageDtoBean> mList= new ArrayList<>();

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_warn_message_detail;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        ButterKnife.inject(this);
        // Needs the injected textCenter, so it must follow ButterKnife.inject.
        textCenter.setText(R.string.report_message_detail);
    }

    @Override
    protected void onInitData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras no request is sent, and the screen keeps its layout text.
        if(bundle != null){
            String id=  bundle.getString("id");
            int readStat= bundle.getInt("readStat");
            loadData(id,readStat);
        }

        // Lets the HTML body shown in mWebView use DOM storage.
        mWebView.getSettings().setDomStorageEnabled(true);
    }

    private void loadData(String id, int readStat) {
        String edutk = SPUtil.getSharedProvider("token","").toString();
        // Values are joined as they are. For id "42" and readStat 0, the body is
        // id=42&readStat=0&edutk= followed by the token.
        String cmd = "id="+id+"&readStat="+readStat+"&edutk="+edutk;
        // The id 11400 comes back in onResponse to tell this reply apart from others handled by
        // the same callBack.
        VOkHttpUtils
                .postString()
                .url(MCApi.WARN_MESSAGE_DETAIL_URL)
                .id(11400)
                .tag(mContext)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"))
                .content(cmd)
                .build()
                .execute(callBack);
    }

    @Override
    protected void onResponse(String obj, int id) {
        // Replies to any other request id are ignored.
        if(id == 11400){
            Log.d("--tracer","notice+onResponse: " + obj);
            MessageDetailBean warn = RestServiceJson.getWarnMessageDetail(obj);
            // Only a parsed reply with a message fills the screen; otherwise the views keep what
            // they had.
            if(warn != null && warn.getData().getMessageDto()!=null){
                mList.add(warn.getData().getMessageDto());
                String title = warn.getData().getMessageDto().getTitle();
                // Sender label by message type: 2 shows the operations-backend label, while 1 and
                // every other value show the system label.
                if (warn.getData().getMessageDto().getMessageType()==1){
                    txtSender.setText("系统");
                }else if(warn.getData().getMessageDto().getMessageType()==2){
                    txtSender.setText("教委运营后台");
                }else {
                    txtSender.setText("系统");
                }
                String date = warn.getData().getMessageDto().getCreateTimeStr();
                String content = warn.getData().getMessageDto().getMessage();
                txtTitle.setText(title);
                txtDatetime.setText(date);
                //内容显示。(html)
                WebSettings settings = mWebView.getSettings();//自适应屏幕网页大小
                // SINGLE_COLUMN lays the HTML out in one column to fit the screen width.
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

                // The base URL comes from a string resource, so relative links in the HTML resolve
                // against it. No history URL is passed.
                mWebView.loadDataWithBaseURL(getString(R.string.noticedetail),content,"text/html",
                        "utf-8",null);
            }

        }
    }

    @Override
    protected void setData(Object object, int id) {

    }

    /**
     * The injector binds this to five views, but only the back image acts, by closing the screen.
     */
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imageLeft:
                finish();
                break;

        }
    }
}
