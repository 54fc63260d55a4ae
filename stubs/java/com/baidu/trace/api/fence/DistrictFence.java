// Stand-in for the Baidu Trace SDK's com.baidu.trace.api.fence.DistrictFence. The app only reads it from
// fence lists, which it never asks for; the stand-in keeps circle fences only.
package com.baidu.trace.api.fence;

public class DistrictFence {

    private final String mDistrict;

    public DistrictFence(String district) {
        mDistrict = district;
    }

    public String getDistrict() {
        return mDistrict;
    }
}
