// Stand-in for the Baidu Trace SDK's com.baidu.trace.api.fence.CreateFenceResponse: the id given to a new
// fence.
package com.baidu.trace.api.fence;

import com.baidu.trace.model.BaseResponse;

public class CreateFenceResponse extends BaseResponse {

    private final long mFenceId;
    private final String mFenceName;
    private final FenceShape mFenceShape;
    private final FenceType mFenceType;
    private final String mDistrict;

    public CreateFenceResponse(int tag, int status, String message, long fenceId, String fenceName,
                               FenceShape fenceShape, FenceType fenceType, String district) {
        super(tag, status, message);
        mFenceId = fenceId;
        mFenceName = fenceName;
        mFenceShape = fenceShape;
        mFenceType = fenceType;
        mDistrict = district;
    }

    public long getFenceId() {
        return mFenceId;
    }

    public String getFenceName() {
        return mFenceName;
    }

    public FenceShape getFenceShape() {
        return mFenceShape;
    }

    public FenceType getFenceType() {
        return mFenceType;
    }

    /** The district of a district fence; null for other shapes. */
    public String getDistrict() {
        return mDistrict;
    }

    @Override
    public String toString() {
        return "CreateFenceResponse [tag=" + tag + ", status=" + status + ", message=" + message
                + ", fenceId=" + mFenceId + ", fenceName=" + mFenceName + ", fenceShape=" + mFenceShape
                + ", fenceType=" + mFenceType + "]";
    }
}
