// Stand-in for the Baidu Trace SDK's com.baidu.trace.model.BaseRequest: a request's tag (echoed in its
// response) and trace service id.
package com.baidu.trace.model;

public abstract class BaseRequest {

    protected int tag;
    protected long serviceId;

    protected BaseRequest(int tag, long serviceId) {
        this.tag = tag;
        this.serviceId = serviceId;
    }

    public int getTag() {
        return tag;
    }
}
