/*
 * Holds a plain write or count reply: status, message and data as an int. Because data is an int
 * it is never null, so a zero count looks the same as a reply without a count.
 */
package com.raltetor.sunshinelunch.check.activity;

/**
 * Plain result of a write call (acceptance, voucher change, no-acceptance add/edit) or of the
 * pending no-acceptance count: status, message, and data as a whole number (the count; 0 when the
 * reply carries none).
 */
public class UpImBean {

    private int status;
    private String message;
    private int data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getData() {
        return data;
    }
}
