// Stand-in for the Baidu Trace SDK's com.baidu.trace.api.fence.MonitoredStatusByLocationRequest: whether a
// location lies inside a monitored person's local fences (those listed, or all of them when none are listed).
package com.baidu.trace.api.fence;

import com.baidu.trace.model.BaseRequest;
import com.baidu.trace.model.CoordType;
import com.baidu.trace.model.LatLng;

import java.util.List;

public class MonitoredStatusByLocationRequest extends BaseRequest {

    private final FenceType mFenceType;
    private final String mMonitoredPerson;
    private final List<Long> mFenceIds;
    private final LatLng mLocation;
    private final CoordType mCoordType;

    private MonitoredStatusByLocationRequest(int tag, long serviceId, FenceType fenceType, String monitoredPerson,
                                             List<Long> fenceIds, LatLng location, CoordType coordType) {
        super(tag, serviceId);
        mFenceType = fenceType;
        mMonitoredPerson = monitoredPerson;
        mFenceIds = fenceIds;
        mLocation = location;
        mCoordType = coordType;
    }

    /**
     * Only the local-fence factory is given here; the SDK also builds requests for server fences.
     */
    public static MonitoredStatusByLocationRequest buildLocalRequest(int tag, long serviceId, String monitoredPerson,
                                                                     List<Long> fenceIds, LatLng location,
                                                                     CoordType coordType) {
        return new MonitoredStatusByLocationRequest(tag, serviceId, FenceType.local, monitoredPerson, fenceIds,
                location, coordType);
    }

    public FenceType getFenceType() {
        return mFenceType;
    }

    public String getMonitoredPerson() {
        return mMonitoredPerson;
    }

    public List<Long> getFenceIds() {
        return mFenceIds;
    }

    public LatLng getLocation() {
        return mLocation;
    }

    public CoordType getCoordType() {
        return mCoordType;
    }

    @Override
    public String toString() {
        return "MonitoredStatusByLocationRequest [tag=" + tag + ", serviceId=" + serviceId + ", fenceType="
                + mFenceType + ", monitoredPerson=" + mMonitoredPerson + ", fenceIds=" + mFenceIds
                + ", location=" + mLocation + ", coordType=" + mCoordType + "]";
    }
}
