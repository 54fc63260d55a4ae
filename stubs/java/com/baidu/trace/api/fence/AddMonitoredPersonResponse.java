// Stand-in for the Baidu Trace SDK's com.baidu.trace.api.fence.AddMonitoredPersonResponse. The app only logs
// it in its listener and never asks for it.
package com.baidu.trace.api.fence;

import com.baidu.trace.model.BaseResponse;

public class AddMonitoredPersonResponse extends BaseResponse {

    public AddMonitoredPersonResponse(int tag, int status, String message) {
        super(tag, status, message);
    }
}
