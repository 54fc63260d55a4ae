// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.Stroke: an outline's width and colour (the stand-in map
// draws no outline).
package com.baidu.mapapi.map;

public final class Stroke {

    public Stroke(int width, int color) {
    }
}
