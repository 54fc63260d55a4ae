// Stand-in for the Baidu Trace SDK's com.baidu.trace.api.track.TrackPoint: where an entity was, and when
// (seconds since the epoch).
package com.baidu.trace.api.track;

import com.baidu.trace.model.LatLng;

public class TrackPoint {

    private final LatLng mLocation;
    private final long mLocTime;

    public TrackPoint(LatLng location, long locTime) {
        mLocation = location;
        mLocTime = locTime;
    }

    public LatLng getLocation() {
        return mLocation;
    }

    public long getLocTime() {
        return mLocTime;
    }

    @Override
    public String toString() {
        return "TrackPoint [location=" + mLocation + ", locTime=" + mLocTime + "]";
    }
}
