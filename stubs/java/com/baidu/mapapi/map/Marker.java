// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.Marker, as added from MarkerOptions.
package com.baidu.mapapi.map;

public final class Marker extends Overlay {

    Marker() {
    }
}
