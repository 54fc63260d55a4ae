package com.raltetor.sunshinelunch.bean;

/**
 * Reply of the school-station status call. Nothing in the app reads it beyond the envelope.
 */
public class UnitDetailBean {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
