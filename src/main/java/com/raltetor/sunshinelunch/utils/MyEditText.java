/*
 * Ties an EditText to a clear icon using one text watcher and one click listener.
 */
package com.raltetor.sunshinelunch.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * 输入框清除按钮: the icon shows while the field has text, and tapping it empties the field.
 */
public class MyEditText {

    public static void changeEdit(final EditText editText, final ImageView imageView) {
        // Set once up front, so text already in the field shows the icon before any edit.
        imageView.setVisibility(editText.getText().length() > 0 ? View.VISIBLE : View.GONE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                imageView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires afterTextChanged with length 0, which hides the icon.
                // Each call of changeEdit adds another watcher, so call it only once per field.
                editText.setText("");
            }
        });
    }
}
