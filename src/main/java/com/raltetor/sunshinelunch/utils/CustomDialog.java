/*
 * Builder collects a title, a message and two optional buttons, each with its own text and
 * listener. create() inflates dialog_custom into a new CustomDialog with CustomDialogStyle, hides
 * the parts that were not given and wires each button through bindButton. The Builder is not
 * changed by create(), so each call makes a separate dialog with the same texts and listeners.
 */
package com.raltetor.sunshinelunch.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;

/**
 * 自定义对话框: a title, a message and up to two buttons (dialog_custom).
 */
public class CustomDialog extends Dialog {

    /**
     * Uses the default dialog theme; create() uses the themed constructor below instead.
     */
    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each setter overwrites the earlier value and returns this, so calls can be chained.
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * A button without text is hidden. A button whose listener is null only closes the
         * dialog; otherwise the listener decides whether to close it.
         */
        public CustomDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            final CustomDialog dialog = new CustomDialog(context, R.style.CustomDialogStyle);
            // Inflated without a parent, since setContentView below supplies it; the title is set
            // unchecked, so a null title leaves the title view shown but empty.
            View layout = inflater.inflate(R.layout.dialog_custom, null);
            ((TextView) layout.findViewById(R.id.custom_dialog_title)).setText(title);
            TextView messageView = (TextView) layout.findViewById(R.id.custom_dialog_message);
            // Only null hides the message: an empty string keeps an empty line in view.
            if (message != null) {
                messageView.setText(message);
            } else {
                messageView.setVisibility(View.GONE);
            }
            // which is BUTTON_POSITIVE or BUTTON_NEGATIVE, so one listener used for both buttons
            // can tell them apart.
            bindButton((Button) layout.findViewById(R.id.custom_dialog_positive), dialog,
                    positiveButtonText, positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            bindButton((Button) layout.findViewById(R.id.custom_dialog_negative), dialog,
                    negativeButtonText, negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(layout);
            return dialog;
        }

        private void bindButton(Button button, final CustomDialog dialog, String text,
                                final DialogInterface.OnClickListener listener, final int which) {
            // Only a null text hides the button; an empty string still shows an empty button.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A given listener replaces the automatic dismiss, so the dialog stays open
                    // unless the listener closes it.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
