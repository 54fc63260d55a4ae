/*
 * Opens the system app-details settings screen for this app when the bound view is clicked. The
 * screen is addressed by a package: URI built from the SplashActivity's package name.
 */
package com.raltetor.sunshinelunch.activities;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

class AppSettingsClickListener implements View.OnClickListener {
    final SplashActivity activity;

    AppSettingsClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Uri packageURI = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        activity.startActivity(intent);
    }
}
