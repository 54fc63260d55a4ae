/*
 * A LinearLayout with no behavior of its own; its three standard constructors let it be built in
 * code or inflated from XML.
 */
package com.raltetor.sunshinelunch.check.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 资格证类别
 */

public class ItemCertCateView extends LinearLayout {
	public ItemCertCateView(Context context) {
		super(context);
	}

	public ItemCertCateView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ItemCertCateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
