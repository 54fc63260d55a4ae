// Stand-in for the Baidu Map SDK's com.baidu.mapapi.BMapManager (not served by any registry; the real SDK
// needs native libraries and Baidu's servers). Holds the application context that SDKInitializer was given.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

    private static Context sContext;

    static void init(Context context) {
        sContext = context;
    }

    /** The application context given to SDKInitializer.initialize, or null before that. */
    public static Context getContext() {
        return sContext;
    }
}
