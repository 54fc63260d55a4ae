// Stand-in for the XPopup library (not served by any registry); see the class comment.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Stand-in for XPopup (not served by any registry): a column of texts shown in a PopupWindow under
 * the view it is attached to. A tap on a text closes the popup and passes its position and text to
 * the OnSelectListener; a tap outside just closes it.
 */
public class AttachListPopupView extends LinearLayout {

    private final View atView;
    private final PopupWindow popupWindow;

    public AttachListPopupView(Context context, View atView, String[] data, int[] iconIds,
                               final OnSelectListener selectListener) {
        super(context);
        this.atView = atView;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padH = dp(16);
        int padV = dp(10);
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            final String text = data[i];
            TextView item = new TextView(context);
            item.setText(text);
            item.setTextColor(Color.BLACK);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(padH, padV, padH, padV);
            if (iconIds != null && i < iconIds.length) {
                item.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                item.setCompoundDrawablePadding(dp(8));
            }
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    if (selectListener != null) {
                        selectListener.onSelect(position, text);
                    }
                }
            });
            addView(item, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        popupWindow = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
    }

    public AttachListPopupView show() {
        popupWindow.showAsDropDown(atView);
        return this;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
