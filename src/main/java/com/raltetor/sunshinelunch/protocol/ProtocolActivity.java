/*
 * Fills a title bar and one text view from string resources chosen by the launching intent's
 * "type" extra; the left image closes the screen.
 */
package com.raltetor.sunshinelunch.protocol;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;

/**
 * 用户协议 / 隐私政策
 * Shows the app's own text: "type" 1 the service agreement, 2 the privacy policy. Any other value
 * shows the service agreement.
 */
public class ProtocolActivity extends BaseActivity {
    public static final int TYPE_PROTOCOL = 1;
    public static final int TYPE_PRIVACY = 2;

    private ImageView imageLeft;
    private TextView textCenter;
    private TextView tvContent;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        // All three ids must exist in activity_protocol, or the calls below and in onInitData fail
        // on a null view.
        imageLeft = (ImageView) findViewById(R.id.imageLeft);
        textCenter = (TextView) findViewById(R.id.textCenter);
        tvContent = (TextView) findViewById(R.id.tv_protocol_content);
        imageLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onInitData() {
        // A launch without the extra reads as TYPE_PROTOCOL, so the service agreement is the
        // default.
        int type = getIntent().getIntExtra("type", TYPE_PROTOCOL);
        if (type == TYPE_PRIVACY) {
            textCenter.setText(R.string.protocol_privacy_title);
            tvContent.setText(R.string.protocol_privacy_content);
        } else {
            textCenter.setText(R.string.protocol_service_title);
            tvContent.setText(R.string.protocol_service_content);
        }
    }

    /**
     * Nothing to handle here: this screen's text comes only from string resources.
     */
    @Override
    protected void onResponse(String response, int id) {

    }

    /**
     * Left empty for the same reason as onResponse.
     */
    @Override
    protected void setData(Object data, int id) {

    }
}
