/*
 * Declares one callback that receives a year, month and day as ints.
 */
package com.raltetor.sunshinelunch.check.activity;

public interface OnClickDateDialogListener {
    public abstract void onConfirmListener(int year,int month,int day);
}
