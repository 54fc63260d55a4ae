/*
 * Runs a verification-code button's countdown as an Android CountDownTimer over a TextView. While
 * it ticks, the view is unclickable and shows the whole seconds left on a gray background. On
 * finish it becomes clickable again with the retry text and the normal code background. Callers
 * construct it with the total time and interval, then call start().
 */
package com.raltetor.sunshinelunch.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;

/**
 * 验证码计时工具
 */
public class TimeCount extends CountDownTimer {

    public TextView textView;
    public Context context;

    public TimeCount(long millisInFuture, long countDownInterval, TextView textView, Context context) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // Integer division truncates, so 59400 ms remaining shows as 59.
        textView.setText("重新发送(" +millisUntilFinished/ 1000 + ")");  //按钮文字
        textView.setTextColor(context.getResources().getColor(R.color.edit_color));
        textView.setBackgroundResource(R.drawable.bg_time_gray);
    }

    @Override
    public void onFinish() {
        textView.setText(context.getString(R.string.my_get_code_again));//重新获取
        textView.setClickable(true);//防止重复点击
        textView. setTextColor(context.getResources().getColor(R.color.edit_color));
        textView.setBackgroundResource(R.drawable.bg_code);
    }
}
