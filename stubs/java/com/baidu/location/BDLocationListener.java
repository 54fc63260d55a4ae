// Stand-in for the Baidu Location SDK's com.baidu.location.BDLocationListener.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);

    /** Hot-spot notices; the stand-in sends none. */
    default void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
    }
}
