/*
 * Shows one notice: its title, sender and date come from intent extras, and its HTML body is read
 * from shared preferences and shown in a WebView. onInitFindView binds the views and picks the
 * header label from the "type" extra. onInitData then fills the fields. The back icon closes the
 * screen.
 */
package com.raltetor.sunshinelunch.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.utils.SPUtil;

public class NotificationTellDetail extends BaseActivity {
    @InjectView(R.id.txt_title)
    TextView txtTitle;
    @InjectView(R.id.txt_sender)
    TextView txtSender;
    @InjectView(R.id.txt_datetime)
    TextView txtDatetime;
    @InjectView(R.id.webview)
    WebView mWebView;
    @InjectView(R.id.imageLeft)
    ImageView imageLeft;
    @InjectView(R.id.text_center)
    TextView textCenter;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_notice_tell_detail;
    }

    /**
     * Header text depends on the "type" extra: 1 shows the notice label and 3 the healthy label.
     * Any other value, including 0 when there are no extras, leaves the layout's own text.
     */
    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        ButterKnife.inject(this);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        int type = 0;
        if (bundle != null) {
            type = bundle.getInt("type");
        }
        if (type == 1) {
            textCenter.setText(getString(R.string.notice));
        } else if (type == 3) {
            textCenter.setText(getString(R.string.healthy));
        }


    }

    @Override
    protected void onInitData() {
        // Each value stays an empty string when there are no extras at all. If extras exist but a
        // key is absent, Bundle.getString returns null instead.
        Bundle bundle = getIntent().getExtras();
        String title = "";
        if (bundle != null) {
            title = bundle.getString("title");
        }
        String sender = "";
        if (bundle != null) {
            sender = bundle.getString("createAdminName");
        }
        String date = "";
        if (bundle != null) {
            date = bundle.getString("date");
        }
        // The body is not taken from the intent. It is whatever was last stored under
        // "anno_content", so the opening screen has to save it there first.
        String content = SPUtil.getSharedProvider("anno_content", "").toString();
        // From API 24 the flags overload is used, and FROM_HTML_MODE_LEGACY keeps the older
        // single-argument rendering.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtTitle.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
        } else {
            txtTitle.setText(Html.fromHtml(title));
        }

        txtSender.setText(sender);
        txtDatetime.setText(date);
        WebSettings settings = mWebView.getSettings();
        // SINGLE_COLUMN lays the content out to fit the screen width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The base URL from the noticedetail string resolves relative links in the HTML. The
        // history URL is null.
        mWebView.loadDataWithBaseURL(getString(R.string.noticedetail), content, "text/html", "utf-8", null);

    }

    @Override
    protected void onResponse(String response, int id) {

    }

    @Override
    protected void setData(Object response, int id) {

    }

    /**
     * Only imageLeft has an effect; clicks on the other bound views fall through to empty cases.
     */
    @OnClick({R.id.txt_title, R.id.txt_sender, R.id.txt_datetime, R.id.webview, R.id.imageLeft})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_title:
                break;
            case R.id.txt_sender:
                break;
            case R.id.txt_datetime:
                break;
            case R.id.webview:
                break;
            case R.id.imageLeft:
                finish();
                break;
        }
    }
}
