// Stand-in for the Android-PickerView library (not served by any registry); see the class comment.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Stand-in for the Android-PickerView library (not served by any registry): receives the picked
 * date of a time picker when its confirm button is pressed.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
