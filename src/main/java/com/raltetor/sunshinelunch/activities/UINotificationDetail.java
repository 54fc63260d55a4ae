/*
 * Fetches one notice from the server and shows its title, sender, time and content. onInitFindView
 * binds the views and sets the screen title. onInitData reads the extras and calls loadData, which
 * posts a form-encoded body tagged with NOTICEDETAIL_ID. onResponse matches that id, parses the
 * reply and fills the four text fields. Back closes the screen with no result.
 */
package com.raltetor.sunshinelunch.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.NoticeDetailBean;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.xy.network.okhttp.VOkHttpUtils;

import okhttp3.MediaType;

import ssit.com.commonlibrary.view.common.VTextNull;

/**
 * 通知详情
 * Shows one task notice. The list passes "id", "readstat" and "taskType"; all three go to the
 * server, which also records an unread notice as read.
 */
public class UINotificationDetail extends BaseActivity {

    //以下控件由 UINotificationDetail$$ViewInjector 注入
    TextView txtTitle;
    TextView txtSender;
    TextView txtDatetime;
    TextView txtContent;
    ImageView imageLeft;
    TextView textCenter;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_ui_notification_detail;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        ButterKnife.inject(this);
        textCenter.setText(R.string.notice_task_detail);
    }

    @Override
    protected void onInitData() {
        // Without extras no request is sent and the screen stays blank.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String id = bundle.getString("id");
            String readstat = bundle.getString("readstat");
            // getInt returns 0 when "taskType" is absent, so a missing type is sent to the server
            // as 0.
            int taskType = bundle.getInt("taskType");
            loadData(id, readstat, taskType);
        }
    }

    /**
     * Example: "id=5&readstat=0&taskType=0&edutk=abc".
     */
    private void loadData(String id, String readstat, int taskType) {
        // The stored token is read afresh on each load, and "" is given to SPUtil as the fallback
        // when none is stored.
        String edutk = SPUtil.getSharedProvider("token", "").toString();
        // The body is joined by hand from the values as given. Only readstat passes through
        // VTextNull.getIsEmpty first; id, taskType and the token are appended unchanged.
        String cmd = "id=" + id + "&readstat=" + VTextNull.getIsEmpty(readstat) + "&taskType=" + taskType + "&edutk=" + edutk;
        VOkHttpUtils
                .postString()
                .url(MCApi.NOTICEDETAIL_URL)
                .id(MCApi.NOTICEDETAIL_ID)
                .tag(mContext)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"))
                .content(cmd)
                .build()
                .execute(callBack);
    }

    @Override
    protected void onResponse(String response, int id) {
        if (id == MCApi.NOTICEDETAIL_ID) {
            Log.d("--tracer", "notice detail: " + response);
            NoticeDetailBean detail = RestServiceJson.getNoticeDetail(response);
            // A reply without data leaves every field empty.
            if (detail != null && detail.getData() != null) {
                txtTitle.setText(VTextNull.getIsEmpty(detail.getData().getTitle()));
                txtSender.setText(VTextNull.getIsEmpty(detail.getData().getCreateName()));
                txtDatetime.setText(VTextNull.getIsEmpty(detail.getData().getCreateDate()));
                txtContent.setText(VTextNull.getIsEmpty(detail.getData().getContent()));
            }
        }
    }

    @Override
    protected void setData(Object data, int id) {

    }

    /**
     * This is reached through the injector's listener. Ids other than imageLeft are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageLeft:
                finish();
                break;
        }
    }
}
