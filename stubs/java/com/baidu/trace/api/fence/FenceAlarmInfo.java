// Stand-in for the Baidu Trace SDK's com.baidu.trace.api.fence.FenceAlarmInfo: one fence alarm. The app asks
// for no alarm history and reads nothing from it.
package com.baidu.trace.api.fence;

public class FenceAlarmInfo {
}
