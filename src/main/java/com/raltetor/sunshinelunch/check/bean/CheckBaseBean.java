/*
 * Read-only holder filled from a JSON reply; callers such as RetentionEditActivity check the
 * status for 200 before they trust data.
 */
package com.raltetor.sunshinelunch.check.bean;

/**
 * Reply envelope of the stockbatch and unacceptance calls: the status code (200 = success) and the
 * payload, whose type is chosen by the caller's TypeToken.
 */
public class CheckBaseBean<T> {

    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
