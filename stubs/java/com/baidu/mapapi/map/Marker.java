// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.Marker, as added from MarkerOptions.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    private final LatLng mPosition;
    private final BitmapDescriptor mIcon;
    private final int mZIndex;
    private final boolean mDraggable;
    private final MarkerOptions.MarkerAnimateType mAnimateType;

    Marker(LatLng position, BitmapDescriptor icon, int zIndex, boolean draggable,
           MarkerOptions.MarkerAnimateType animateType) {
        mPosition = position;
        mIcon = icon;
        mZIndex = zIndex;
        mDraggable = draggable;
        mAnimateType = animateType;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public int getZIndex() {
        return mZIndex;
    }

    public boolean isDraggable() {
        return mDraggable;
    }

    public MarkerOptions.MarkerAnimateType getAnimateType() {
        return mAnimateType;
    }
}
