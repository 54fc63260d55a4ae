// Stand-in for the Baidu Trace SDK's com.baidu.trace.api.fence.MonitoredStatusInfo: the monitored person's
// status for one fence.
package com.baidu.trace.api.fence;

public class MonitoredStatusInfo {

    private final long mFenceId;
    private final MonitoredStatus mMonitoredStatus;

    public MonitoredStatusInfo(long fenceId, MonitoredStatus monitoredStatus) {
        mFenceId = fenceId;
        mMonitoredStatus = monitoredStatus;
    }

    public long getFenceId() {
        return mFenceId;
    }

    public MonitoredStatus getMonitoredStatus() {
        return mMonitoredStatus;
    }

    @Override
    public String toString() {
        return "MonitoredStatusInfo [fenceId=" + mFenceId + ", monitoredStatus=" + mMonitoredStatus + "]";
    }
}
