// Stand-in for the Baidu Trace SDK's com.baidu.trace.api.fence.FenceListResponse. The app handles it in its
// listener but never asks for a fence list.
package com.baidu.trace.api.fence;

import com.baidu.trace.model.BaseResponse;

import java.util.List;

public class FenceListResponse extends BaseResponse {

    private final List<FenceInfo> mFenceInfos;

    public FenceListResponse(int tag, int status, String message, List<FenceInfo> fenceInfos) {
        super(tag, status, message);
        mFenceInfos = fenceInfos;
    }

    public int getSize() {
        return mFenceInfos != null ? mFenceInfos.size() : 0;
    }

    public List<FenceInfo> getFenceInfos() {
        return mFenceInfos;
    }
}
