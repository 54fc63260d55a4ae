/*
 * Callback for a tab click by position; CheckFragment turns that position into its request type.
 */
package com.raltetor.sunshinelunch.check.view;

public interface OnClickTabsListen {
    void onClickTable(int position);
}
