// Stand-in for the Baidu Location SDK's com.baidu.location.LocationClient. There is no positioning
// hardware or Baidu service, so start() reports one fix taken from a setting: the system properties
// stub.location.lat and stub.location.lng (degrees, read at each start, in the coordinate type the
// option asks for), by default a point in Hangzhou (30.2712, 120.1690). The fix reaches every registered
// listener on the main thread, unless the client was stopped before it arrived.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {

    private static final double DEFAULT_LAT = 30.2712;
    private static final double DEFAULT_LNG = 120.1690;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    /**
     * The context is ignored. The SDK's client uses it to reach its location service.
     */
    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        final BDLocation fix = new BDLocation(setting("stub.location.lat", DEFAULT_LAT),
                setting("stub.location.lng", DEFAULT_LNG), mOption.getCoorType());
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mStarted) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
    }

    public void stop() {
        mStarted = false;
    }

    public boolean isStarted() {
        return mStarted;
    }

    private static double setting(String name, double fallback) {
        String value = System.getProperty(name);
        return value != null ? Double.parseDouble(value.trim()) : fallback;
    }
}
