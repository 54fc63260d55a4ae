package com.raltetor.sunshinelunch.wheelview;

/**
 * Each selection ends in one of two calls: confirmed with an id, or cancelled.
 */
public interface OnClickWithCancelAndConfirmListener {
    /**
     * Callback method to be invoked when the selection is confirmed.
     *
     */
    void onConfirmListener(String id);


    /**
     * Callback method to be invoked when the selection is cancelled.
     *
     */
    void onCancelListener();


}
