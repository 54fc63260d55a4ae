/*
 * Builds a CustomDialog from the dialog_start_task layout through a fluent Builder. The caller
 * sets the title, the title content, a list of text lines and a button setup, then calls create().
 * create() inflates the layout and shows either one positive button (type 0) or a two-button row
 * (any other type). It adds one inflated row per string in the list. Every button reports to the
 * single listener given to setPositiveButton, passing BUTTON_POSITIVE or BUTTON_NEGATIVE.
 */
package com.raltetor.sunshinelunch.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.utils.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class TaskDialog extends Dialog {

    /**
     * Static, so every create() call overwrites it with the newest inflated layout, and the
     * reference is shared by all builders.
     */
    private static View sLayout;

    public TaskDialog(Context context) {
        super(context);
    }

    public TaskDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Context context;


        private String title;
        private View contentView;
        private DialogInterface.OnClickListener positiveButtonClickListener;


        private String positiveButtonText;

        /**
         * Rows shown in the content area; setContent replaces this reference with the caller's
         * list.
         */
        private List<String> mList = new ArrayList<>();
        private String mTitleContent;
        private int mType;

        public Builder(Context context) {
            this.context = context;
        }


        public Builder setMessage(String message) {
            return this;
        }

        public Builder setTitle(int title) {
            // Resolves the string resource through the builder's context.
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 0 selects the single positiveButton; any other value, for example 1, hides it and shows
         * the second_ll row instead.
         */
        public Builder setUpType(int type) {
            this.mType = type;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }


        /**
         * Inflates the layout, fills in the title texts, picks the button set by mType, adds the
         * list rows, then wires the positive button. The listener is read at click time, so it
         * must be set before a button is pressed.
         */
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialog dialog = new CustomDialog(context,
                    R.style.Dialog);
            sLayout = inflater.inflate(R.layout.dialog_start_task, null);
            // Sets the layout to full width and wrap-content height inside the dialog.
            dialog.addContentView(sLayout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            ((TextView) sLayout.findViewById(R.id.title)).setText(title);
            ((TextView) sLayout.findViewById(R.id.title_content)).setText(mTitleContent);
            LinearLayout lay = (LinearLayout) sLayout.findViewById(R.id.content);
            Button one = (Button) sLayout.findViewById(R.id.positiveButton);
            LinearLayout two = (LinearLayout) sLayout.findViewById(R.id.second_ll);
            Button twoUp = (Button) sLayout.findViewById(R.id.second_up_bt);
            Button twoCancel = (Button) sLayout.findViewById(R.id.second_cancel_bt);

            if (mType == 0) {
                one.setVisibility(View.VISIBLE);
                two.setVisibility(View.GONE);
            } else {
                one.setVisibility(View.GONE);
                two.setVisibility(View.VISIBLE);
            }
            // The "up" button reports BUTTON_POSITIVE and leaves the dialog open; closing it is up
            // to the listener.
            twoUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            // The cancel button dismisses first, then reports BUTTON_NEGATIVE to the same
            // listener.
            twoCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });

            // Adds one dialog_tv row per string in list order. With an empty list the content area
            // gets no rows.
            for (int i = 0; i < mList.size(); i++) {
                View v = View.inflate(context, R.layout.dialog_tv, null);
                // The 20px top margin is applied only when the inflated row already carries margin
                // layout params.
                if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(0, 20, 0, 0);
                    v.requestLayout();
                }
                TextView tv = (TextView) v.findViewById(R.id.tv);
                tv.setText(mList.get(i));
                lay.addView(v);
            }


            // set the confirm button
            if (positiveButtonText != null) {
                ((Button) sLayout.findViewById(R.id.positiveButton))
                        .setText(positiveButtonText);
                // With text but no listener, the button is shown but does nothing when clicked.
                if (positiveButtonClickListener != null) {
                    ((Button) sLayout.findViewById(R.id.positiveButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    positiveButtonClickListener.onClick(
                                            dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                sLayout.findViewById(R.id.positiveButton).setVisibility(
                        View.GONE);
            }

            // Sets the same sLayout again as the content view, and turns off cancelling by outside
            // touch, so only the buttons, or other dismiss paths, close it.
            dialog.setContentView(sLayout);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        /**
         * Clears the old list, then adopts the caller's list itself. Later changes to that list
         * before create() therefore show up, and null content makes create() fail at mList.size().
         */
        public void setContent(List<String> content) {
            mList.clear();
            mList = content;
        }

        /**
         * Text placed in the title_content view under the title.
         */
        public void setTitleContent(String msg){
            this.mTitleContent = msg;
        }
    }
}
