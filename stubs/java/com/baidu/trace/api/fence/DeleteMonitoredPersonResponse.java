// Stand-in for the Baidu Trace SDK's com.baidu.trace.api.fence.DeleteMonitoredPersonResponse. The app only
// logs it in its listener and never asks for it.
package com.baidu.trace.api.fence;

import com.baidu.trace.model.BaseResponse;

public class DeleteMonitoredPersonResponse extends BaseResponse {

    public DeleteMonitoredPersonResponse(int tag, int status, String message) {
        super(tag, status, message);
    }
}
