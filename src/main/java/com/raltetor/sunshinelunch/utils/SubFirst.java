/*
 * Shortens a label: trimmed text of three or more characters becomes "..", and shorter text is
 * returned as given.
 */
package com.raltetor.sunshinelunch.utils;

import android.text.TextUtils;

public class SubFirst {

    public static String text = null;

    public static String SubText(String content){

        if (!TextUtils.isEmpty(content.trim())&&content.trim().length()>=3){

            text = "..";
        }
        if (!TextUtils.isEmpty(content.trim())&&content.trim().length()<3){

            // The untrimmed content is returned, so any surrounding spaces are kept.
            text =content;
        }

        return text;

    }
}
