/*
 * Dialog that shows download progress as a bar, a percentage and a megabytes-done/total label. The
 * dialog must be created before setMax is called, because onCreate binds the views; setMax then
 * takes the total in bytes, and setProgresBar takes the bytes done so far.
 */
package com.raltetor.sunshinelunch.check.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;

import java.math.BigDecimal;

/**
 * description：增加下载进度条
 */

public class DownProgressDialog extends AlertDialog {

    private TextView mTv1, mTv2;
    private ProgressBar mProgressBar;
    private int mMaxLenght;
    /**
     * Because this field is static, every instance shares one total label value, set by the latest
     * setMax.
     */
    private static double mMaxStr;

    public DownProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.down_progressdialog);

        mProgressBar = (ProgressBar) this.findViewById(R.id.pb);

        mTv1 = (TextView) this.findViewById(R.id.tv1);

        mTv2 = (TextView) this.findViewById(R.id.tv2);
    }

    public void setMax(int maxLenght) {
        this.mMaxLenght = maxLenght;

        // Converts bytes to megabytes, rounded half-up to one decimal; for example, 5,242,880
        // gives 5.0.
        java.math.BigDecimal bg = new java.math.BigDecimal((double) mMaxLenght / (1024 * 1024));
        mMaxStr = bg.setScale(1, java.math.BigDecimal.ROUND_HALF_UP).doubleValue();

        mProgressBar.setMax(maxLenght);
    }

    public void setProgresBar(int progresBarLenght) {
        // Nothing updates until setMax has set a positive total, which also avoids dividing by
        // zero below.
        if (mMaxLenght > 0) {
            mProgressBar.setProgress(progresBarLenght);


            // The multiplication uses long so large sizes don't overflow int; for example,
            // 1,572,864 of 5,242,880 gives 30, and the label below reads 1.5M/5.0M.
            int current = (int) (progresBarLenght * 100L / mMaxLenght);

            mTv1.setText(current + "%");


            java.math.BigDecimal bg = new java.math.BigDecimal((double) progresBarLenght / (1024 * 1024));
            double progoressStr = bg.setScale(1, java.math.BigDecimal.ROUND_HALF_UP).doubleValue();
            mTv2.setText(progoressStr + "M/" + mMaxStr + "M");

        }
    }

}
