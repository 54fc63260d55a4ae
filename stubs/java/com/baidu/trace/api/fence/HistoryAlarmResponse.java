// Stand-in for the Baidu Trace SDK's com.baidu.trace.api.fence.HistoryAlarmResponse. The app handles it in
// its listener but never asks for alarm history.
package com.baidu.trace.api.fence;

import com.baidu.trace.model.BaseResponse;

import java.util.List;

public class HistoryAlarmResponse extends BaseResponse {

    private final List<FenceAlarmInfo> mFenceAlarmInfos;

    public HistoryAlarmResponse(int tag, int status, String message, List<FenceAlarmInfo> fenceAlarmInfos) {
        super(tag, status, message);
        mFenceAlarmInfos = fenceAlarmInfos;
    }

    public List<FenceAlarmInfo> getFenceAlarmInfos() {
        return mFenceAlarmInfos;
    }
}
