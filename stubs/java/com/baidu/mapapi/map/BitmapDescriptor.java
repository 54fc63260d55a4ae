// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.BitmapDescriptor: an icon for a marker, kept as
// the drawable resource it was made from.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    private final int mResourceId;

    BitmapDescriptor(int resourceId) {
        mResourceId = resourceId;
    }

    /** The drawable resource this icon was made from. */
    public int getResourceId() {
        return mResourceId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BitmapDescriptor && ((BitmapDescriptor) o).mResourceId == mResourceId;
    }

    @Override
    public int hashCode() {
        return mResourceId;
    }
}
