/*
 * Generic reply wrapper with only getters; deserialisation sets all three fields.
 */
package com.raltetor.sunshinelunch.bean;

/**
 * Reply envelope of the backend: the status code (200 = success), the message shown when the call
 * fails, and the payload. The payload type comes from the TypeToken the reply is parsed with; a
 * raw BaseBean leaves it as whatever Gson makes of the JSON (String, Double, Map, List).
 */
public class BaseBean<T> {

    /**
     * A primitive, so a reply without a status reads as 0, not 200.
     */
    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
