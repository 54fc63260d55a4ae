// Stand-in for the Baidu Trace SDK's com.baidu.trace.api.fence.DeleteFenceRequest: which local fences to
// delete. A null monitored person means any person, and no fence ids mean all of that person's fences.
package com.baidu.trace.api.fence;

import com.baidu.trace.model.BaseRequest;

import java.util.List;

public class DeleteFenceRequest extends BaseRequest {

    private final FenceType mFenceType;
    private final String mMonitoredPerson;
    private final List<Long> mFenceIds;

    private DeleteFenceRequest(int tag, long serviceId, FenceType fenceType, String monitoredPerson,
                               List<Long> fenceIds) {
        super(tag, serviceId);
        mFenceType = fenceType;
        mMonitoredPerson = monitoredPerson;
        mFenceIds = fenceIds;
    }

    /**
     * Only the local-fence factory is given here; the SDK also builds requests for server fences.
     */
    public static DeleteFenceRequest buildLocalRequest(int tag, long serviceId, String monitoredPerson,
                                                       List<Long> fenceIds) {
        return new DeleteFenceRequest(tag, serviceId, FenceType.local, monitoredPerson, fenceIds);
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

    @Override
    public String toString() {
        return "DeleteFenceRequest [tag=" + tag + ", serviceId=" + serviceId + ", fenceType=" + mFenceType
                + ", monitoredPerson=" + mMonitoredPerson + ", fenceIds=" + mFenceIds + "]";
    }
}
