/*
 * Reads the stored user_json preference, defaulting to an empty JSON object, and parses it into a
 * LoginBean through RestServiceJson.
 */
package com.raltetor.sunshinelunch.utils;

import android.content.Context;

import com.raltetor.sunshinelunch.bean.LoginBean;

public final class BeenUtil {

    public static LoginBean getLoginBean(Context mContext) {
        String json = (String) SPUtil.getSharedProvider(mContext, "user_json", "{}");
        LoginBean login = RestServiceJson.getLogin(json);
        return login;
    }
}
