// Stand-in for the Baidu Trace SDK's com.baidu.trace.api.fence.CircleFence: a circle (centre, radius in
// metres) watched for one monitored person; denoise is the accuracy (metres) above which a fix is not judged.
package com.baidu.trace.api.fence;

import com.baidu.trace.model.CoordType;
import com.baidu.trace.model.LatLng;

public class CircleFence {

    private final long mFenceId;
    private final String mFenceName;
    private final String mMonitoredPerson;
    private final LatLng mCenter;
    private final double mRadius;
    private final int mDenoise;
    private final CoordType mCoordType;

    public CircleFence(long fenceId, String fenceName, String monitoredPerson, LatLng center, double radius,
                       int denoise, CoordType coordType) {
        mFenceId = fenceId;
        mFenceName = fenceName;
        mMonitoredPerson = monitoredPerson;
        mCenter = center;
        mRadius = radius;
        mDenoise = denoise;
        mCoordType = coordType;
    }

    public long getFenceId() {
        return mFenceId;
    }

    public String getFenceName() {
        return mFenceName;
    }

    public String getMonitoredPerson() {
        return mMonitoredPerson;
    }

    public LatLng getCenter() {
        return mCenter;
    }

    public double getRadius() {
        return mRadius;
    }

    public int getDenoise() {
        return mDenoise;
    }

    public CoordType getCoordType() {
        return mCoordType;
    }

    @Override
    public String toString() {
        return "CircleFence [fenceId=" + mFenceId + ", fenceName=" + mFenceName + ", monitoredPerson="
                + mMonitoredPerson + ", center=" + mCenter + ", radius=" + mRadius + ", denoise=" + mDenoise
                + ", coordType=" + mCoordType + "]";
    }
}
