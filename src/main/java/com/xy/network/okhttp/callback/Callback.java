/*
 * execute in VOkHttpUtils calls onBefore, then parseNetworkResponse for 2xx responses only, then
 * onResponse or onError, and always onAfter last with the same id.
 */
package com.xy.network.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求回调。parseNetworkResponse 在网络线程把响应转成 T，其余方法都在主线程调用。
 */
public abstract class Callback<T> {

    /** 请求发出前 */
    public void onBefore(Request request, int id) {
    }

    /** onResponse 或 onError 之后 */
    public void onAfter(int id) {
    }

    /** 网络线程中把 2xx 响应解析为结果 */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /**
     * Also gets non-2xx responses and exceptions thrown by parseNetworkResponse.
     */
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
