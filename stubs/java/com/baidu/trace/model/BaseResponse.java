// Stand-in for the Baidu Trace SDK's com.baidu.trace.model.BaseResponse: the request's tag, a status
// (0 = success) and a message.
package com.baidu.trace.model;

public abstract class BaseResponse {

    public int tag;
    public int status;
    public String message;

    protected BaseResponse(int tag, int status, String message) {
        this.tag = tag;
        this.status = status;
        this.message = message;
    }

    public int getTag() {
        return tag;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " [tag=" + tag + ", status=" + status + ", message=" + message + "]";
    }
}
