/*
 * Screen that shows a UDID read from shared preferences and copies it to the clipboard when its
 * row is tapped, while the back image closes the screen. The same text, prefixed with UDID:, is
 * both displayed and copied, and a toast confirms the copy.
 */
package com.raltetor.sunshinelunch.personal.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;

public class ColorEggActivity extends BaseActivity {
    @InjectView(R.id.tv_common_title_text)
    TextView tvTitle;
    @InjectView(R.id.tv_udid)
    TextView tvUdid;
    private String udid;
    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_coloregg;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        ButterKnife.inject(this);
        // mContext is set here because the preference read in onInitData and the toast in onClick
        // both use it.
        mContext = this;
        tvTitle.setText(getResources().getString(R.string.color_egg));
    }

    @Override
    protected void onInitData() {
        // Kept in udid so the clipboard copy matches what is displayed.
        udid = SPUtil.getSharedProvider(mContext,"udid","").toString();
        tvUdid.setText("UDID: "+udid);
    }

    @Override
    protected void setData(Object result, int actionId) {

    }

    @Override
    protected void onResponse(String response, int id) {

    }

    @OnClick({R.id.iv_common_title, R.id.ll_udid})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_title:
                finish();
                break;
            case R.id.ll_udid:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", "UDID: "+udid);
// 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                // The clipboard now holds the same prefixed text that tvUdid shows, not the bare
                // value.
                ToastCommon.toastSuccess(mContext,"复制文本内容到系统剪贴板");
                break;
        }
    }
}
