/*
 * Wraps a single int status, which reads as 0 when the reply leaves it out.
 */
package com.raltetor.sunshinelunch.warning.bean;

/**
 * Result of marking warnings read or of sending a reminder; only the status is read.
 */
public class TagBean {

    private int status;

    public int getStatus() {
        return status;
    }
}
