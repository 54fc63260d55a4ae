/*
 * Hides the soft keyboard using the window token of a given EditText.
 */
package com.raltetor.sunshinelunch.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtil {

    public static <E extends EditText> void hideKey(E e,Context context){
        // A null field is ignored; otherwise its window token tells the input method manager which
        // window's keyboard to close, with no extra flags.
        if(e != null){
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(e.getWindowToken(), 0);
        }

    }
}
