/*
 * Holds the single OkHttpClient and main-thread Handler that all requests share, made lazily by
 * getInstance. A RequestCall from one of the static builders reaches execute, which posts
 * onBefore, enqueues the call on OkHttp's dispatcher and, on the network thread, parses successful
 * bodies with the callback before posting the result or the error back. Every request ends in
 * onResponse or onError, each followed by onAfter in the same runnable. cancelTag works on the
 * shared client's dispatcher, which clients made with newBuilder in RequestCall share.
 */
package com.xy.network.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.xy.network.okhttp.builder.GetBuilder;
import com.xy.network.okhttp.builder.PostFormBuilder;
import com.xy.network.okhttp.builder.PostStringBuilder;
import com.xy.network.okhttp.callback.Callback;
import com.xy.network.okhttp.request.RequestCall;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求入口：get()/post()/postString() 构建请求，build() 得到 RequestCall，
 * execute(callback) 异步执行。所有请求共用一个 OkHttpClient；回调都在主线程。
 * 非 2xx 的响应走 onError，异常信息以 ": 响应码" 结尾。
 */
public class VOkHttpUtils {

    /**
     * volatile so double-checked getInstance never gives another thread an instance that is only
     * partly built.
     */
    private static volatile VOkHttpUtils sInstance;

    private final OkHttpClient mOkHttpClient;
    private final Handler mMainHandler;

    private VOkHttpUtils() {
        mOkHttpClient = new OkHttpClient();
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    public static VOkHttpUtils getInstance() {
        if (sInstance == null) {
            synchronized (VOkHttpUtils.class) {
                if (sInstance == null) {
                    sInstance = new VOkHttpUtils();
                }
            }
        }
        return sInstance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * 异步执行：主线程 onBefore，然后 onResponse 或 onError，最后 onAfter
     */
    public <T> void execute(RequestCall requestCall, final Callback<T> callback) {
        final int id = requestCall.getId();
        final Request request = requestCall.getRequest();
        // Runs inline on the main thread or is posted first; either way it comes before the
        // result, which is posted later to the same handler.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onBefore(request, id);
            }
        });
        requestCall.buildCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(call, e, callback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx response goes to onError without being parsed; a 404 gives the
                    // message "request failed, response code: 404".
                    if (!response.isSuccessful()) {
                        sendError(call, new IOException("request failed, response code: " + response.code()), callback, id);
                        return;
                    }
                    T result = callback.parseNetworkResponse(response, id);
                    sendResponse(result, callback, id);
                } catch (Exception e) {
                    sendError(call, e, callback, id);
                } finally {
                    // Closed in every branch after parsing has read the body; the result posted to
                    // the main thread must not depend on the open body.
                    response.close();
                }
            }
        });
    }

    /**
     * 取消 tag 相同的排队中和执行中的请求
     */
    public void cancelTag(Object tag) {
        // The tag is compared with equals, so it must not be null; a cancelled call still ends in
        // onFailure, and so in onError and onAfter.
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        // Calls already running are cancelled too, not only those waiting in the queue while the
        // dispatcher is at its limit.
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private <T> void sendError(final Call call, final Exception e, final Callback<T> callback, final int id) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
                callback.onAfter(id);
            }
        });
    }

    private <T> void sendResponse(final T result, final Callback<T> callback, final int id) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result, id);
                callback.onAfter(id);
            }
        });
    }

    private void runOnMainThread(Runnable runnable) {
        // Inline on the main thread; from other threads it is posted and runs later, in the order
        // posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }
}
