/*
 * Builds a themed dialog from a layout holding a title, a message and two buttons. The Builder
 * setters only store values and return the builder for chaining. createCustomDialog inflates the
 * layout, writes the stored texts, hands each button to bindButton and sets the result as the
 * dialog's content. The dialog is only built there, never shown, so the caller calls show() on it.
 */
package ssit.com.commonlibrary.view.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ssit.com.commonlibrary.R;

/**
 * Prompt with a title, a message and up to two buttons, built through {@link Builder}.
 */
public class VShowDialog extends Dialog {

    public VShowDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Collects the texts and listeners; createCustomDialog builds the dialog from them. A button
     * whose text was never set is hidden. Button listeners get the dialog and
     * DialogInterface.BUTTON_NEGATIVE / BUTTON_POSITIVE; closing the dialog is up to them.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String negativeButtonText;
        private String positiveButtonText;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private DialogInterface.OnClickListener positiveButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Calling again replaces both the text and the listener, and a null text then hides the
         * button even if one was set before.
         */
        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = text;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = text;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public VShowDialog createCustomDialog() {
            // Each call builds a new dialog from the current values, so one builder can produce
            // several dialogs.
            final VShowDialog dialog = new VShowDialog(context, R.style.dialog);
            // Inflated with no parent, so layout_ attributes on the layout's root are ignored.
            View layout = LayoutInflater.from(context).inflate(R.layout.v_show_dialog, null);
            ((TextView) layout.findViewById(R.id.v_dialog_title)).setText(title);
            ((TextView) layout.findViewById(R.id.v_dialog_message)).setText(message);
            bindButton((Button) layout.findViewById(R.id.v_dialog_negative), negativeButtonText,
                    negativeButtonClickListener, dialog, DialogInterface.BUTTON_NEGATIVE);
            bindButton((Button) layout.findViewById(R.id.v_dialog_positive), positiveButtonText,
                    positiveButtonClickListener, dialog, DialogInterface.BUTTON_POSITIVE);
            dialog.setContentView(layout);
            return dialog;
        }

        private void bindButton(Button button, String text, final DialogInterface.OnClickListener listener,
                                final Dialog dialog, final int which) {
            // Only null hides the button; an empty string still shows it, with no label.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener the button still shows, but a click does nothing and
                    // the dialog stays open.
                    if (listener != null) {
                        // which lets one listener serve both buttons by telling them apart.
                        listener.onClick(dialog, which);
                    }
                }
            });
        }
    }
}
