// Stand-in for the Android-PickerView library (not served by any registry); see the class comment.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for the Android-PickerView library (not served by any registry): receives the picked
 * positions of an options picker when its confirm button is pressed.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
