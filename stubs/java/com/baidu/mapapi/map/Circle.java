// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.Circle, as added from CircleOptions.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Circle extends Overlay {

    private final LatLng mCenter;
    private final int mRadius;
    private final int mFillColor;
    private final Stroke mStroke;

    Circle(LatLng center, int radius, int fillColor, Stroke stroke) {
        mCenter = center;
        mRadius = radius;
        mFillColor = fillColor;
        mStroke = stroke;
    }

    public LatLng getCenter() {
        return mCenter;
    }

    /** Radius in metres. */
    public int getRadius() {
        return mRadius;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public Stroke getStroke() {
        return mStroke;
    }
}
