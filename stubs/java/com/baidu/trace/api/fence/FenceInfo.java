// Stand-in for the Baidu Trace SDK's com.baidu.trace.api.fence.FenceInfo: one fence of a fence list, of one
// of the four shapes.
package com.baidu.trace.api.fence;

public class FenceInfo {

    private final FenceShape mFenceShape;
    private final CircleFence mCircleFence;
    private final PolygonFence mPolygonFence;
    private final PolylineFence mPolylineFence;
    private final DistrictFence mDistrictFence;

    public FenceInfo(CircleFence fence) {
        this(FenceShape.circle, fence, null, null, null);
    }

    private FenceInfo(FenceShape shape, CircleFence circle, PolygonFence polygon, PolylineFence polyline,
                      DistrictFence district) {
        mFenceShape = shape;
        mCircleFence = circle;
        mPolygonFence = polygon;
        mPolylineFence = polyline;
        mDistrictFence = district;
    }

    public FenceShape getFenceShape() {
        return mFenceShape;
    }

    public CircleFence getCircleFence() {
        return mCircleFence;
    }

    public PolygonFence getPolygonFence() {
        return mPolygonFence;
    }

    public PolylineFence getPolylineFence() {
        return mPolylineFence;
    }

    public DistrictFence getDistrictFence() {
        return mDistrictFence;
    }
}
