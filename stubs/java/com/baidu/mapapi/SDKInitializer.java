// Stand-in for the Baidu Map SDK's com.baidu.mapapi.SDKInitializer: initialising keeps the application
// context, which BMapManager.getContext() then returns. No key check, no native engine.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
        BMapManager.init(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
