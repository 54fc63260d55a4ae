/*
 * Shared state of the request builders: each setter stores a value and returns the builder as its
 * own subclass type through the self type T, so calls chain without casts. Subclasses call
 * newRequestBuilder, add the url and method, and wrap the Request with id in a RequestCall.
 */
package com.xy.network.okhttp.builder;

import com.xy.network.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 请求构建器基类：url、id、tag、请求头
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    protected String url;
    protected Object tag;
    /**
     * 0 when id() is never called.
     */
    protected int id;
    /**
     * A repeated name replaces the earlier value here, so each header name is sent once.
     */
    protected Map<String, String> headers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    private T self() {
        // The unchecked cast holds because each subclass passes itself as T, as GetBuilder,
        // PostFormBuilder and PostStringBuilder do.
        return (T) this;
    }

    public T url(String url) {
        this.url = url;
        return self();
    }

    /** 回调里原样返回，用来区分请求 */
    public T id(int id) {
        this.id = id;
        return self();
    }

    /** 用于 VOkHttpUtils.cancelTag */
    public T tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public T addHeader(String key, String value) {
        headers.put(key, value);
        return self();
    }

    /**
     * 带上 tag 与请求头的 Request.Builder，url 由子类设置
     */
    protected Request.Builder newRequestBuilder() {
        Request.Builder builder = new Request.Builder().tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        return builder;
    }

    public abstract RequestCall build();
}
