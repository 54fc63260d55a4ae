/*
 * Adds nothing to PopupWindow: it only passes the content view, width and height on to the
 * matching super constructor.
 */
package com.raltetor.sunshinelunch.warning.utils;

import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow for the filter pickers, made with its content view and size.
 */
public class MyPopupWindow extends PopupWindow {

    public MyPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
