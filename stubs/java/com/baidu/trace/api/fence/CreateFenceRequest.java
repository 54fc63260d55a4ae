// Stand-in for the Baidu Trace SDK's com.baidu.trace.api.fence.CreateFenceRequest: a fence to create; the app
// builds local circle fences only.
package com.baidu.trace.api.fence;

import com.baidu.trace.model.BaseRequest;
import com.baidu.trace.model.CoordType;
import com.baidu.trace.model.LatLng;

public class CreateFenceRequest extends BaseRequest {

    private final FenceType mFenceType;
    private final FenceShape mFenceShape;
    private final String mFenceName;
    private final String mMonitoredPerson;
    private final LatLng mCenter;
    private final double mRadius;
    private final int mDenoise;
    private final CoordType mCoordType;

    private CreateFenceRequest(int tag, long serviceId, FenceType fenceType, FenceShape fenceShape,
                               String fenceName, String monitoredPerson, LatLng center, double radius,
                               int denoise, CoordType coordType) {
        super(tag, serviceId);
        mFenceType = fenceType;
        mFenceShape = fenceShape;
        mFenceName = fenceName;
        mMonitoredPerson = monitoredPerson;
        mCenter = center;
        mRadius = radius;
        mDenoise = denoise;
        mCoordType = coordType;
    }

    /**
     * This stub can build only local circle fences; the Trace SDK's request class also has
     * builders for server circle, polygon, polyline and district fences.
     */
    public static CreateFenceRequest buildLocalCircleRequest(int tag, long serviceId, String fenceName,
                                                             String monitoredPerson, LatLng center,
                                                             double radius, int denoise, CoordType coordType) {
        return new CreateFenceRequest(tag, serviceId, FenceType.local, FenceShape.circle, fenceName,
                monitoredPerson, center, radius, denoise, coordType);
    }

    public FenceType getFenceType() {
        return mFenceType;
    }

    public FenceShape getFenceShape() {
        return mFenceShape;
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
        return "CreateFenceRequest [tag=" + tag + ", serviceId=" + serviceId + ", fenceType=" + mFenceType
                + ", fenceShape=" + mFenceShape + ", fenceName=" + mFenceName + ", monitoredPerson="
                + mMonitoredPerson + ", center=" + mCenter + ", radius=" + mRadius + ", denoise=" + mDenoise
                + ", coordType=" + mCoordType + "]";
    }
}
