/*
 * On click, waits 500 ms on a Handler bound to the clicking (main) thread, then runs RetryRunnable
 * so the SplashActivity repeats its version check.
 */
package com.raltetor.sunshinelunch.activities;

import android.os.Handler;
import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final SplashActivity activity;

    RetryClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        new Handler().postDelayed(new RetryRunnable(this), 500);
    }
}
