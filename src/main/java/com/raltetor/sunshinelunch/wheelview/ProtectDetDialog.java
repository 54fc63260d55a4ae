/*
 * A Dialog with the R.style.dialog theme whose content view is set and wired in onCreate; each
 * button only forwards its click to mListener. Confirm passes the EditText's text as it is at the
 * moment of the click, which may be empty. The dialog never dismisses itself, so the listener
 * decides whether it stays on screen after either button.
 */
package com.raltetor.sunshinelunch.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.raltetor.sunshinelunch.R;

/**
 * Asks for the description of a warning being cleared. Confirm hands the typed text to the
 * listener, cancel reports the cancel; closing the dialog is up to the listener.
 */
public class ProtectDetDialog extends Dialog {

    /**
     * Read at click time, so it may be set or replaced while the dialog shows; while it is null
     * both buttons do nothing.
     */
    private OnClickWithCancelAndConfirmListener mListener;

    public ProtectDetDialog(Context context) {
        super(context, R.style.dialog);
    }

    public void setOnClickListenerWithCancelAndConfirm(OnClickWithCancelAndConfirmListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_protect_det);
        // Final so the confirm click can read the text typed so far.
        final EditText input = (EditText) findViewById(R.id.et_protect_det_desc);
        findViewById(R.id.tv_protect_det_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCancelListener();
                }
            }
        });
        findViewById(R.id.tv_protect_det_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onConfirmListener(input.getText().toString());
                }
            }
        });
    }
}
