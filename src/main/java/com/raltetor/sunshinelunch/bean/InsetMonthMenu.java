/*
 * Minimal reply model: a status and a list of date strings, which is null when the reply has none.
 */
package com.raltetor.sunshinelunch.bean;

import java.util.List;

/**
 * Days of a month on which the supplier delivered, as date strings.
 */
public class InsetMonthMenu {

    private int status;
    private List<String> data;

    public int getStatus() {
        return status;
    }

    public List<String> getData() {
        return data;
    }
}
