/*
 * Two-field reply model read through getters only; status reads 0 when the reply omits it.
 */
package com.raltetor.sunshinelunch.bean;

/**
 * Reply to sending a task notice: the status and the message shown either way.
 */
public class CreateBean {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
