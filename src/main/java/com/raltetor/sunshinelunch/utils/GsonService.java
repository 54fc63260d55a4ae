/*
 * Wraps a single Gson call so that a parse failure yields null instead of an exception.
 */
package com.raltetor.sunshinelunch.utils;

import com.google.gson.Gson;

/**
 * Gson 解析
 */
public class GsonService {

    /**
     * Parses json into a cls; null when the text does not parse.
     */
    public static <T> T parseJson(String jsonString, Class<T> clazz) {
        T t = null;
        try {
            Gson gson = new Gson();
            t = gson.fromJson(jsonString, clazz);
        } catch (Exception e) {
            // The exception is only printed, so callers must check the result for null.
            e.printStackTrace();
        }
        return t;
    }
}
