// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.CircleOptions. The stand-in map draws nothing: a circle
// needs its centre, as in the SDK; radius, fill and stroke are taken and not used.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class CircleOptions extends OverlayOptions {

    private LatLng mCenter;

    public CircleOptions center(LatLng center) {
        mCenter = center;
        return this;
    }

    public CircleOptions radius(int radius) {
        return this;
    }

    public CircleOptions fillColor(int color) {
        return this;
    }

    public CircleOptions stroke(Stroke stroke) {
        return this;
    }

    @Override
    Overlay createOverlay() {
        if (mCenter == null) {
            throw new IllegalArgumentException("when you add circle, you must set the center");
        }
        return new Circle();
    }
}
