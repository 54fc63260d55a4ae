/*
 * Displays one certificate picture, whose address arrives in the licPic extra, loaded by Glide
 * into a PhotoView. The screen closes either from the back view or from a tap on the photo, and
 * every finish call in this class adds the same exit animation. It makes no requests of its own,
 * so the response and data hooks are empty.
 */
package com.raltetor.sunshinelunch.warning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.photoview.PhotoView;
import com.raltetor.sunshinelunch.photoview.PhotoViewAttacher;

public class ShowCertificateImageActivity extends BaseActivity {
    TextView mTopTitle;
    PhotoView mPhotoView;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_showcertificate_image;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        ButterKnife.inject(this);
        mTopTitle.setText("证件图片");
        Intent intent = getIntent();
        // The same mipmap serves as the placeholder while loading and as the error image, so a
        // failed load still shows it.
        String licPic = intent.getStringExtra("licPic");
        /*Glide展示图片*/
        Glide.with(mContext)
                .load(licPic)
                .placeholder(R.mipmap.cerfiti_err)
                .error(R.mipmap.cerfiti_err)
                .into(mPhotoView);
        // A tap on the picture closes the screen, while taps outside it are ignored.
        mPhotoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                finish();
            }

            @Override
            public void onOutsidePhotoTap() {

            }
        });
    }


    @Override
    protected void onInitData() {

    }

    @Override
    protected void onResponse(String response, int id) {

    }

    @Override
    protected void setData(Object o, int id) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Overriding finish applies the transition to both close paths in this class, the photo tap
     * and the back view.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.stand, R.anim.splash);
    }
}
