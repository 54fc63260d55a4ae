/*
 * Holds only the status code, which callers read to tell success from failure.
 */
package com.raltetor.sunshinelunch.complaint.bean;

/**
 * Result of adding or cancelling a complaint; only the status is read.
 */
public class ComplaintBaseBean {

    private int status;

    public int getStatus() {
        return status;
    }
}
