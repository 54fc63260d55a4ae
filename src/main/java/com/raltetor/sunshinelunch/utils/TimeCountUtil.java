/*
 * Counts down a verification-code Button, keeping the Activity only to look up drawables. Each
 * tick disables the button and rewrites its label with the seconds remaining. onFinish makes it
 * clickable again and shows the request-again label. Callers construct it with the total time and
 * interval, then call start().
 */
package com.raltetor.sunshinelunch.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

import com.raltetor.sunshinelunch.R;

/**
 * 描述:验证码计时工具
 */
public class TimeCountUtil extends CountDownTimer {

    private Activity mActivity;
    private Button btn;//按钮

    public TimeCountUtil(Activity mActivity, long millisInFuture, long countDownInterval, Button btn) {
        super(millisInFuture, countDownInterval);
        this.mActivity = mActivity;
        this.btn = btn;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        btn.setClickable(false);
        // Whole seconds left, truncated, so 9900 ms gives 9.
        btn.setText(millisUntilFinished / 1000 + "秒");
        Spannable span = new SpannableString(btn.getText().toString()); //获取按钮的文字
        span.setSpan(new ForegroundColorSpan(Color.RED), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//讲倒计时时间显示为红色
        btn.setText("重新发送(" + span + ")");

        btn.setBackgroundColor(Color.GRAY);
        btn.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_code));
    }

    @Override
    public void onFinish() {
        // The final label is a fixed literal here, whereas TimeCount reads its label from a string
        // resource.
        btn.setText("再次点击获取");
        btn.setClickable(true);//重新获得点击

        btn.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_code));
    }
}
