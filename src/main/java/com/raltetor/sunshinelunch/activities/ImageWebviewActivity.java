/*
 * Shows one picture in a PhotoView, with the picture name as the title and a back button that
 * closes the activity. The URL comes from the pic extra and the name from picName. Glide loads the
 * URL into the view and shows R.mipmap.not_uploaded when loading fails.
 */
package com.raltetor.sunshinelunch.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.photoview.PhotoView;

/**
 * desc  : 查看大图
 */
public class ImageWebviewActivity extends Activity
{
    private PhotoView imageView;
    private TextView tvTitle;
    private ImageView ivBack;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initView();
        setClick();
    }

    private void initView() {
        String picName = getIntent().getStringExtra("picName");
        imageView = (PhotoView) findViewById(R.id.image_webview);
        ivBack = (ImageView) findViewById(R.id.iv_base_left);
        tvTitle = (TextView) findViewById(R.id.tv_base_title);
        // Concatenating with an empty string turns a missing extra into the text "null" rather
        // than passing null to setText.
        tvTitle.setText(""+picName);
    }

    private void setClick() {
        String url = getIntent().getStringExtra("pic");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Runs after initView, which must already have found imageView.
        Glide.with(this).load(url).error(R.mipmap.not_uploaded).into(imageView);
    }
}
