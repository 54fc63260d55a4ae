/*
 * Builds its dialog from dialog_lunch with no window title, and the confirm button only dismisses
 * it.
 */
package com.raltetor.sunshinelunch.ui.main

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button

import com.raltetor.sunshinelunch.R

/**
 * "No permission" notice: shown when the logged-in user's resource list lacks the code of the
 * feature that was tapped (see PermissionUtil). The button only closes it.
 */
class LunchDialogFragment : DialogFragment() {

    /**
     * requestWindowFeature must run before the dialog's content is set, which DialogFragment does
     * only after onCreateView returns; dialog is null when the fragment is used without a dialog.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout carries its own title, so the window's is removed.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.dialog_lunch, container, false)
        // dismiss() also removes the fragment from its manager.
        view.findViewById<Button>(R.id.bt_lunch_confirm).setOnClickListener { dismiss() }
        return view
    }

    companion object {
        /**
         * A new dialog every time, so showing it again while one is still added does not fail.
         */
        fun getInstance(): LunchDialogFragment {
            return LunchDialogFragment()
        }
    }
}
