/*
 * Holds a school-calendar reply: a status, a message and the marked days as a list of date
 * strings, all read through getters because no field has a setter.
 */
package com.raltetor.sunshinelunch.bean;

import java.util.List;

/**
 * School calendar: the marked days of a month, as date strings.
 */
public class ScheduleBean {

    private int status;
    private String message;
    private List<String> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getData() {
        return data;
    }
}
