/*
 * Holds a menu-days reply: status, message and data as boxed Long values, each unboxed before any
 * date math.
 */
package com.raltetor.sunshinelunch.bean;

import java.util.List;

/**
 * Days of a month that have a menu, as epoch milliseconds.
 */
public class WeekMenuBean {

    private int status;
    private String message;
    private List<Long> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Long> getData() {
        return data;
    }
}
