/*
 * Pairs a built Request with its id and an optional connect timeout; buildCall makes the OkHttp
 * Call that VOkHttpUtils enqueues, and execute hands this object to VOkHttpUtils.
 */
package com.xy.network.okhttp.request;

import com.xy.network.okhttp.VOkHttpUtils;
import com.xy.network.okhttp.callback.Callback;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 构建好的请求，execute 异步执行
 */
public class RequestCall {

    private final Request request;
    private final int id;
    /**
     * 0 or less keeps the shared client's connect timeout.
     */
    private long connTimeOut;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    /**
     * 本次请求的连接超时(毫秒)
     */
    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    public Request getRequest() {
        return request;
    }

    public int getId() {
        return id;
    }

    /**
     * 用共享的 OkHttpClient 创建 Call；设置了连接超时时用它派生的 client
     */
    public Call buildCall() {
        OkHttpClient client = VOkHttpUtils.getInstance().getOkHttpClient();
        if (connTimeOut > 0) {
            // The derived client shares the shared client's connection pool and dispatcher, so
            // cancelTag still finds this call; only the connect timeout differs.
            client = client.newBuilder().connectTimeout(connTimeOut, TimeUnit.MILLISECONDS).build();
        }
        return client.newCall(request);
    }

    public void execute(Callback<?> callback) {
        VOkHttpUtils.getInstance().execute(this, callback);
    }
}
