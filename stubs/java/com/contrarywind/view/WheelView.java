// Stand-in for the Android-PickerView wheelview library (not served by any registry); see the class comment.
package com.contrarywind.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Stand-in for the Android-PickerView wheelview library (not served by any registry): a scrolling
 * wheel over a list of texts, built on the platform NumberPicker. The pickers of
 * com.bigkoo.pickerview use it for each column.
 */
public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    /** Shows the texts and selects the given index (kept inside the list). */
    public void setItems(List<String> items, int current) {
        String[] texts = items.isEmpty() ? new String[]{""} : items.toArray(new String[0]);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setWrapSelectorWheel(false);
        setValue(Math.max(0, Math.min(current, texts.length - 1)));
    }

    public int getCurrentItem() {
        return getValue();
    }
}
