// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapStatusUpdate: a change of centre and/or zoom,
// worked out against the map's current status and the size of its view when applied.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {

    /** Tile size in pixels of the Web Mercator pyramid the zoom levels count. */
    private static final double TILE = 256;

    private final MapStatus mStatus;
    private final LatLngBounds mBounds;
    private final LatLng mCenter;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds, LatLng center) {
        mStatus = status;
        mBounds = bounds;
        mCenter = center;
    }

    /** The status after this update, starting from current, for a view of width x height pixels. */
    MapStatus applyTo(MapStatus current, int width, int height) {
        LatLng target = current.target;
        float zoom = current.zoom;
        if (mStatus != null) {
            if (mStatus.target != null) target = mStatus.target;
            if (!Float.isNaN(mStatus.zoom)) zoom = mStatus.zoom;
        }
        if (mCenter != null) {
            target = mCenter;
        }
        if (mBounds != null) {
            target = mBounds.getCenter();
            double fit = fitZoom(mBounds, width, height);
            if (!Double.isNaN(fit)) zoom = (float) fit;
        }
        return new MapStatus(target, zoom);
    }

    /** The largest zoom at which the bounds fit the view, or NaN when it can't be told (no size, one point). */
    private static double fitZoom(LatLngBounds bounds, int width, int height) {
        if (width <= 0 || height <= 0) {
            return Double.NaN;
        }
        double fx = (bounds.northeast.longitude - bounds.southwest.longitude) / 360.0;
        double fy = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) / (2 * Math.PI);
        double zx = fx > 0 ? log2(width / (TILE * fx)) : Double.POSITIVE_INFINITY;
        double zy = fy > 0 ? log2(height / (TILE * fy)) : Double.POSITIVE_INFINITY;
        // The zoom is not limited to the map's minimum and maximum levels, which the SDK keeps the
        // map within.
        double z = Math.min(zx, zy);
        return Double.isInfinite(z) ? Double.NaN : z;
    }

    private static double mercatorY(double latitude) {
        double lat = Math.toRadians(latitude);
        return Math.log(Math.tan(Math.PI / 4 + lat / 2));
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
