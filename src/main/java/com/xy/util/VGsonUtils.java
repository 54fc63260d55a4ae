/*
 * One shared Gson serves both directions; a TypeToken carries the full generic type, so nested
 * lists and maps are parsed into their element types.
 */
package com.xy.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson 工具
 */
public class VGsonUtils {

    private static final Gson GSON = new Gson();

    private VGsonUtils() {
    }

    /**
     * 按 token 的类型解析 json
     */
    public static <T> T fromJson(String json, TypeToken<T> token) {
        // Gson gives null for null or empty json.
        return GSON.fromJson(json, token.getType());
    }

    /**
     * 把参数表序列化为 json 字符串
     */
    public static String buildRequestParams(Map<String, Object> params) {
        return GSON.toJson(params);
    }
}
