// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MarkerOptions. The stand-in map draws nothing: a marker
// needs its position, as in the SDK; icon, z-index, dragging and animation are taken and not used.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {

    public enum MarkerAnimateType {
        none, grow
    }

    private LatLng mPosition;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    /**
     * The icon is not required here. The SDK refuses to add a marker that has no icon.
     */
    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    public MarkerOptions animateType(MarkerAnimateType animateType) {
        return this;
    }

    @Override
    Overlay createOverlay() {
        if (mPosition == null) {
            throw new IllegalArgumentException("when you add marker, you must set the position");
        }
        return new Marker();
    }
}
