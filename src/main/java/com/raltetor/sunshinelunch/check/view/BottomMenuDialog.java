/*
 * Builder collects a title and two parallel lists of entry texts and listeners. create inflates
 * the dialog layout, adds one inflated row per entry and pins the window to the bottom at full
 * width. Nothing appears until the caller shows the returned dialog, and calling create twice
 * builds two separate dialogs from the same entries.
 */
package com.raltetor.sunshinelunch.check.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu at the bottom of the screen: an optional title over one row per menu entry. Built through
 * {@link Builder}; an entry's listener runs on tap and closes the dialog itself if it wants.
 */
public class BottomMenuDialog extends Dialog {

    public BottomMenuDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;
        private String title;
        /**
         * Kept in step with menuListeners by addMenu, so index i in both lists belongs to the same
         * entry.
         */
        private final List<String> menuTexts = new ArrayList<>();
        private final List<View.OnClickListener> menuListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * An empty or null title hides the title row.
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Entries are shown in the order they are added.
         */
        public Builder addMenu(String text, View.OnClickListener listener) {
            menuTexts.add(text);
            menuListeners.add(listener);
            return this;
        }

        public BottomMenuDialog create() {
            // Uses the app's dialog style; the window settings below are applied on top of it.
            BottomMenuDialog dialog = new BottomMenuDialog(context, R.style.dialog);
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated without a parent, because setContentView attaches it later.
            View layout = inflater.inflate(R.layout.dialog_bottom_menu, null);
            TextView titleView = (TextView) layout.findViewById(R.id.tv_bottom_menu_title);
            if (title == null || title.length() == 0) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
            }
            LinearLayout menus = (LinearLayout) layout.findViewById(R.id.ll_bottom_menu_items);
            for (int i = 0; i < menuTexts.size(); i++) {
                // Passing the container with attachToRoot false gives the row the layout
                // parameters from the item layout, while addView does the attaching.
                TextView item = (TextView) inflater.inflate(R.layout.dialog_bottom_menu_item, menus, false);
                item.setText(menuTexts.get(i));
                // A null listener leaves the row with no click action; the dialog does not dismiss
                // itself when a row is tapped.
                item.setOnClickListener(menuListeners.get(i));
                menus.addView(item);
            }
            dialog.setContentView(layout);
            // A touch outside the menu closes it without running any entry's listener.
            dialog.setCanceledOnTouchOutside(true);
            // getWindow can return null; the dialog then keeps the theme's default placement and
            // size.
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }
            return dialog;
        }
    }
}
