/*
 * Plain reply holder: status and message describe the call, and data lists the days. data is null
 * when the reply has no such key.
 */
package com.raltetor.sunshinelunch.daily.bean;

import java.util.List;

/**
 * Days of a month that have samples, as epoch milliseconds.
 */
public class SampleMonth {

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
