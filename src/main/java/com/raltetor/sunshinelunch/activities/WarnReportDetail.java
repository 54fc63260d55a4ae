/*
 * Shows one warning report opened from the report list. onInitData reads id and readStat from the
 * intent extras, and loadData posts them with the stored token under request id 11500. For that
 * id, onResponse fills the name, a fixed sender label, the creation time and the HTML comment
 * body. The views bound in onInitFindView must exist before onInitData and onResponse use them.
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
import com.raltetor.sunshinelunch.bean.ReportDetailBean;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.xy.network.okhttp.VOkHttpUtils;

import java.util.ArrayList;

import okhttp3.MediaType;

/**
 * 警告报告详情
 *
 */
public class WarnReportDetail extends BaseActivity {

    /**
     * Application context, used only as the tag of the request.
     */
    Context mContext = MCApplication.getInstance();

    //以下控件由 WarnReportDetail$$ViewInjector 注入
    TextView txtTitle;
    TextView txtSender;
    TextView txtDatetime;
    WebView mWebView;

    ImageView imageLeft;
    TextView textCenter;
    /**
     * Each reply that carries a report appends it here.
     */
    private ArrayList<ReportDetailBean.DataBean.ReportDtoBean> mList= new ArrayList<>();

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_warn_report_detail;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        ButterKnife.inject(this);
        // Needs the injected textCenter, so it must follow ButterKnife.inject.
        textCenter.setText(R.string.report_report_detail);
    }

    @Override
    protected void onInitData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The extras are required here, and WarnReportActivity supplies id and readStat. A missing
        // readStat reads as 0 and a missing id as null.
        String id=  bundle.getString("id");
        int readStat= bundle.getInt("readStat");
        // DOM storage is enabled before the request is sent.
        mWebView.getSettings().setDomStorageEnabled(true);
        loadData(id,readStat);
    }

    private void loadData(String id, int readStat) {
        String edutk = SPUtil.getSharedProvider("token","").toString();
        // Values are joined as they are. For id "42" and readStat 1, the body is
        // id=42&readStat=1&edutk= followed by the token.
        String cmd = "id="+id+"&readStat="+readStat+"&edutk="+edutk;
        // The id 11500 identifies this reply in onResponse.
        VOkHttpUtils
                .postString()
                .url(MCApi.WARN_REPORT_DETAIL_URL)
                .id(11500)
                .tag(mContext)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"))
                .content(cmd)
                .build()
                .execute(callBack);
    }

    @Override
    protected void onResponse(String obj, int id) {
        if(id == 11500){
            Log.d("--tracer","notice+onResponse: " + obj);
            ReportDetailBean warn = RestServiceJson.getWarnReportDetail(obj);
            // Only a parsed reply carrying a report fills the screen; otherwise the views keep
            // what they had.
            if(warn != null && warn.getData().getReportDto()!=null){
                mList.add(warn.getData().getReportDto());
                String title = warn.getData().getReportDto().getName();
                String date = warn.getData().getReportDto().getCreateTimeStr();
                String content = warn.getData().getReportDto().getComment();

                txtTitle.setText(title);
                // The sender is the same operations-backend label for every report, whereas the
                // message detail screen picks the label by type.
                txtSender.setText("教委运营后台");
                txtDatetime.setText(date);
                //内容显示。(html)
                WebSettings settings = mWebView.getSettings();//自适应屏幕网页大小
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

                // The base URL comes from a string resource, so relative links in the HTML resolve
                // against it.
                mWebView.loadDataWithBaseURL(getString(R.string.noticedetail),content,"text/html",
                        "utf-8",null);
            }

        }
    }

    @Override
    protected void setData(Object object, int id) {

    }

    /**
     * Of the views the injector binds, only the back image acts, by closing the screen.
     */
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imageLeft:
                finish();
                break;
        }
    }
}
