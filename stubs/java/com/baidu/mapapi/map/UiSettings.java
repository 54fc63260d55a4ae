// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.UiSettings: the map's gesture switches (the stand-in
// map takes no gestures, so they are taken and not used).
package com.baidu.mapapi.map;

public final class UiSettings {

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }
}
