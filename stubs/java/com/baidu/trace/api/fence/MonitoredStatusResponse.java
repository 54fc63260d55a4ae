// Stand-in for the Baidu Trace SDK's com.baidu.trace.api.fence.MonitoredStatusResponse. The app handles it in
// its listener but never asks for it.
package com.baidu.trace.api.fence;

import com.baidu.trace.model.BaseResponse;

import java.util.List;

public class MonitoredStatusResponse extends BaseResponse {

    private final List<MonitoredStatusInfo> mMonitoredStatusInfos;

    public MonitoredStatusResponse(int tag, int status, String message, List<MonitoredStatusInfo> infos) {
        super(tag, status, message);
        mMonitoredStatusInfos = infos;
    }

    public List<MonitoredStatusInfo> getMonitoredStatusInfos() {
        return mMonitoredStatusInfos;
    }
}
