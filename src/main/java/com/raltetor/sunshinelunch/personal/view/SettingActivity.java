/*
 * Settings screen: shows the cache size and the installed version name, offers a bottom popup for
 * clearing the cache, opens the push-message screen, and counts fast taps on the version row. All
 * set-up happens in onInitFindView. No requests are sent, so onInitData, onResponse and setData
 * are empty. The cache text is refreshed only after a confirmed clear.
 */
package com.raltetor.sunshinelunch.personal.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.protocol.ProtocolActivity;
import com.raltetor.sunshinelunch.utils.DataCleanManager;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {
    private static final String TAG = SettingActivity.class.getName();
    TextView tvCount;
    LinearLayout llSet;
    LinearLayout llPush;
    ImageView ivTitle;
    TextView tvTitle;
    /**
     * Set to this activity in onInitFindView; showPop and its confirm listener read it.
     */
    private Context mContext;
    TextView tvVersion;
    private String udid;


    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_set;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        ButterKnife.inject(this);
        this.mContext = this;
        tvTitle.setText(getResources().getString(R.string.personal_set));
        // If measuring the cache throws, only a stack trace is printed and the text keeps its
        // layout value.
        try {
            tvCount.setText(DataCleanManager.getTotalCacheSize(mContext));//获取缓存
        } catch (Exception e) {
            e.printStackTrace();
        }
        String version = null;
        // If the package lookup fails, version stays null and is passed to setText unchanged.
        try {
            version = getPackageManager().getPackageInfo(getPackageName(),0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvVersion.setText(version);

    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onResponse(String response, int id) {

    }

    @Override
    protected void setData(Object result, int id) {

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_title://标题栏返回按钮
                finish();
                break;
            case R.id.ll_set://清除缓存
                showPop();
                break;
            case R.id.ll_privacy:
                Intent privacy = new Intent(this,ProtocolActivity.class);
                privacy.putExtra("type",2);
                startActivity(privacy);
                break;
            case R.id.ll_push:
                Intent intent = new Intent(this,MsgPushActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_version:
                //惊喜彩蛋
                long nowTime = System.currentTimeMillis();
                long gap = nowTime - preTime;
                preTime = nowTime;
                if (gap < 500) {
                    times++;
                } else {
                    times = 0;
                }
                if (times > 6) {
                    Intent intentSetting = new Intent(this, ColorEggActivity.class);
                    startActivity(intentSetting);
                }

                break;

        }

    }

    /**
     * Tap-streak state for the version row: preTime is the last tap time in milliseconds, times
     * the count of consecutive fast taps.
     */
    private long preTime = 0;
    private int times = 0;

    //显示popupwindow
    private void showPop() {
        Context mContext = this.mContext;
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the PopupWindow's own MATCH_PARENT and WRAP_CONTENT sizes
        // apply.
        View contentView = inflater.inflate(R.layout.setting_pop, null);
        final PopupWindow popWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);   //创建PopupWindow对象
        TextView tvConfirm = (TextView) contentView.findViewById(R.id.tv_set_confirm);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_set_cancel);
        popWindow.setFocusable(true);
        // Semi-transparent black fill with alpha 0xb0 behind the popup content.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popWindow.setBackgroundDrawable(dw);

        // 设置popWindow的显示和消失动画
        popWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        //在底部显示

        popWindow.showAtLocation(tvCount,
                Gravity.BOTTOM, 0, 0);
        // The popup is dismissed first, then the cache is cleared and its size read again, so the
        // text shows the size after clearing.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
                DataCleanManager.clearAllCache(mContext);
                try {
                    tvCount.setText(DataCleanManager.getTotalCacheSize(mContext));//获取缓存
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

}
