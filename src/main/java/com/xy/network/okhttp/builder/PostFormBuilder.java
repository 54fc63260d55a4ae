/*
 * Builds a form POST: all params go into a FormBody in insertion order, and it is sent to url with
 * the shared headers and tag.
 */
package com.xy.network.okhttp.builder;

import com.xy.network.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;

/**
 * 表单 POST 请求
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private Map<String, String> params = new LinkedHashMap<>();

    /** 以 params 作为全部表单参数 */
    public PostFormBuilder params(Map<String, String> params) {
        // Copies the map, so later changes to the caller's map do not reach the request, and later
        // addParams calls add to the copy.
        this.params = new LinkedHashMap<>(params);
        return this;
    }

    public PostFormBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    @Override
    public RequestCall build() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // FormBody encodes names and values when it writes the body.
            form.add(param.getKey(), param.getValue());
        }
        return new RequestCall(newRequestBuilder().url(url).post(form.build()).build(), id);
    }
}
