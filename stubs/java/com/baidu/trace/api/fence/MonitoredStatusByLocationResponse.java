// Stand-in for the Baidu Trace SDK's com.baidu.trace.api.fence.MonitoredStatusByLocationResponse: for each
// fence asked, whether the given location lies inside it.
package com.baidu.trace.api.fence;

import com.baidu.trace.model.BaseResponse;

import java.util.List;

public class MonitoredStatusByLocationResponse extends BaseResponse {

    private final FenceType mFenceType;
    private final List<MonitoredStatusInfo> mMonitoredStatusInfos;

    public MonitoredStatusByLocationResponse(int tag, int status, String message, FenceType fenceType,
                                             List<MonitoredStatusInfo> infos) {
        super(tag, status, message);
        mFenceType = fenceType;
        mMonitoredStatusInfos = infos;
    }

    public FenceType getFenceType() {
        return mFenceType;
    }

    public List<MonitoredStatusInfo> getMonitoredStatusInfos() {
        return mMonitoredStatusInfos;
    }

    @Override
    public String toString() {
        return "MonitoredStatusByLocationResponse [tag=" + tag + ", status=" + status + ", message=" + message
                + ", fenceType=" + mFenceType + ", monitoredStatusInfos=" + mMonitoredStatusInfos + "]";
    }
}
