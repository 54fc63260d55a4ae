/*
 * A reply that lacks status reads 0, and message may be null.
 */
package com.raltetor.sunshinelunch.bean;

/**
 * Reply to the change-password call: only the status and the message are read.
 */
public class Reset {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
