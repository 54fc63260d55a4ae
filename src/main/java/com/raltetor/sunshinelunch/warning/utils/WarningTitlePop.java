/*
 * A PopupWindow subclass whose one override passes the content view straight to the base class.
 */
package com.raltetor.sunshinelunch.warning.utils;

import android.view.View;
import android.widget.PopupWindow;

public class WarningTitlePop extends PopupWindow {


    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
    }


}
