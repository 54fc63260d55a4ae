// Stand-in for the Android-PickerView wheelview library (not served by any registry); see the class comment.
package com.contrarywind.interfaces;

/**
 * Stand-in for the Android-PickerView wheelview library (not served by any registry): an item
 * that supplies its own text for a picker wheel.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
