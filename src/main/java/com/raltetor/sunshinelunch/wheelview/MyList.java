/*
 * An ArrayList of Long whose only addition formats each element through TimeUtils.longToStringTime
 * and returns a new list of the same size on each call.
 */
package com.raltetor.sunshinelunch.wheelview;

import com.raltetor.sunshinelunch.warning.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * List of dates as millisecond timestamps, filled by Gson from a JSON array of numbers.
 */
public class MyList extends ArrayList<Long> {

    /**
     * The dates as "yyyy-MM-dd", in list order.
     */
    public List<String> getDateWithStr() {
        List<String> dates = new ArrayList<>();
        for (Long time : this) {
            dates.add(TimeUtils.longToStringTime("yyyy-MM-dd", time));
        }
        return dates;
    }
}
