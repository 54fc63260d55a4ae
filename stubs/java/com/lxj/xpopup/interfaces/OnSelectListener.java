// Stand-in for the XPopup library (not served by any registry); see the class comment.
package com.lxj.xpopup.interfaces;

/**
 * Stand-in for XPopup (not served by any registry): receives the position and text of the item
 * picked in a list popup.
 */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
