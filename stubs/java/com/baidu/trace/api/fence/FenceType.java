// Stand-in for the Baidu Trace SDK's com.baidu.trace.api.fence.FenceType: local fences are kept and judged on
// the device, server fences by the trace service.
package com.baidu.trace.api.fence;

public enum FenceType {
    local, server
}
