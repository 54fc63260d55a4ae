// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.Circle, as added from CircleOptions.
package com.baidu.mapapi.map;

public final class Circle extends Overlay {

    Circle() {
    }
}
