// Stand-in for the Baidu Trace SDK's com.baidu.trace.api.fence.MonitoredStatus: whether a monitored person is
// inside a fence.
package com.baidu.trace.api.fence;

public enum MonitoredStatus {
    in, out, unknown
}
