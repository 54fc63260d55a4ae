package com.raltetor.sunshinelunch.wheelview;

/**
 * Reports the chosen item by its index, not by its value.
 */
public interface OnItemSelectedListener {
    /**
     * Callback method to be invoked when an item has been selected.
     *
     */
    void onItemSelected(int index);

}
