/*
 * Holds only status and message, so any other field of the reply has nowhere to go.
 */
package com.raltetor.sunshinelunch.bean;

/**
 * Reply of the address-warning detail call. Nothing in the app reads it beyond the envelope.
 */
public class WarningPlaceDetailInfo {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
