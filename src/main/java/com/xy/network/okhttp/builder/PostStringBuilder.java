/*
 * Builds a POST whose body is content in mediaType; RequestBody.create uses UTF-8 when the media
 * type names no charset.
 */
package com.xy.network.okhttp.builder;

import com.xy.network.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 以字符串为请求体的 POST 请求
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {

    private String content;
    private MediaType mediaType;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        // The body is made at build time, so content or mediaType set after build() are not sent.
        return new RequestCall(newRequestBuilder().url(url).post(RequestBody.create(mediaType, content)).build(), id);
    }
}
