// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.UiSettings: which gestures the map accepts.
package com.baidu.mapapi.map;

public final class UiSettings {

    private boolean mScrollGesturesEnabled = true;
    private boolean mZoomGesturesEnabled = true;
    private boolean mRotateGesturesEnabled = true;
    private boolean mOverlookingGesturesEnabled = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        mScrollGesturesEnabled = enabled;
        mZoomGesturesEnabled = enabled;
        mRotateGesturesEnabled = enabled;
        mOverlookingGesturesEnabled = enabled;
    }
}
