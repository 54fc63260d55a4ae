/*
 * Builds a GET RequestCall: each param is added as an encoded query parameter after any query the
 * url already has, in the order added.
 */
package com.xy.network.okhttp.builder;

import com.xy.network.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * GET 请求，参数拼在 url 的查询串里
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    /**
     * Keeps insertion order; a repeated key replaces its value but keeps its first place.
     */
    private Map<String, String> params = new LinkedHashMap<>();

    public GetBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    @Override
    public RequestCall build() {
        // HttpUrl.get throws IllegalArgumentException for a malformed url, so a bad url fails at
        // build time, not when sent.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        return new RequestCall(newRequestBuilder().url(urlBuilder.build()).get().build(), id);
    }
}
