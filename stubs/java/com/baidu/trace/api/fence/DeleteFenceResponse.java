// Stand-in for the Baidu Trace SDK's com.baidu.trace.api.fence.DeleteFenceResponse: the ids of the fences
// deleted.
package com.baidu.trace.api.fence;

import com.baidu.trace.model.BaseResponse;

import java.util.List;

public class DeleteFenceResponse extends BaseResponse {

    private final FenceType mFenceType;
    private final List<Long> mFenceIds;

    public DeleteFenceResponse(int tag, int status, String message, FenceType fenceType, List<Long> fenceIds) {
        super(tag, status, message);
        mFenceType = fenceType;
        mFenceIds = fenceIds;
    }

    public FenceType getFenceType() {
        return mFenceType;
    }

    public List<Long> getFenceIds() {
        return mFenceIds;
    }

    @Override
    public String toString() {
        return "DeleteFenceResponse [tag=" + tag + ", status=" + status + ", message=" + message
                + ", fenceType=" + mFenceType + ", fenceIds=" + mFenceIds + "]";
    }
}
