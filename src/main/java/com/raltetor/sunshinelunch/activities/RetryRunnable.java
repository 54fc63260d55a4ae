/*
 * Carries out the delayed retry by calling checkVersion on the activity held by its
 * RetryClickListener.
 */
package com.raltetor.sunshinelunch.activities;

class RetryRunnable implements Runnable {
    final RetryClickListener listener;

    RetryRunnable(RetryClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.activity.checkVersion();
    }
}
