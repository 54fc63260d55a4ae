/*
 * Stores and reads app settings in a private SharedPreferences file. Writes choose the putter from
 * the value's runtime type and commit synchronously. Reads choose the getter from the default's
 * type, so a key must be read with a default of the type it was written with. putString and
 * getString are String-only shortcuts that take an explicit Context.
 */
package com.raltetor.sunshinelunch.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.raltetor.sunshinelunch.base.MCApplication;
import com.raltetor.sunshinelunch.base.ParamKey;

/**
 * SharedPreferences 工具类
 * <p>
 * Everything lives in one file, ParamKey.SHARED_NAME. The calls without a Context use the
 * application's. A read returns a value of the same type as the default passed in: a String
 * default reads a String, an Integer one an Integer, a Long one a Long, a Boolean one a Boolean.
 */
public class SPUtil {

    private static SharedPreferences getShared(Context context) {
        return context.getSharedPreferences(ParamKey.SHARED_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据。The value's type picks how it is stored; null removes the key.
     */
    public static void editSharedProvider(String key, Object value) {
        // Types outside the list, such as Double, fall through to the last branch and are saved as
        // their toString. So 1.5 is stored as "1.5" and must be read back with a String default.
        SharedPreferences.Editor editor = getShared(MCApplication.getInstance()).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        // commit writes before returning; its success flag is ignored.
        editor.commit();
    }

    /**
     * 读取数据(应用的 Context)
     */
    public static Object getSharedProvider(String key, Object defaultValue) {
        return getSharedProvider(MCApplication.getInstance(), key, defaultValue);
    }

    /**
     * 读取数据
     */
    public static Object getSharedProvider(Context context, String key, Object defaultValue) {
        SharedPreferences sp = getShared(context);
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A null default, or a default of any other type, returns null without reading the key.
        return null;
    }

    /**
     * 清除所有数据
     */
    public static void clearSharedProvider() {
        // Removes every key in the shared file, not only those written by one feature.
        getShared(MCApplication.getInstance()).edit().clear().commit();
    }

    /**
     * 读取字符串,没有时为 ""
     */
    public static String getString(Context context, String key) {
        return getShared(context).getString(key, "");
    }

    /**
     * 保存字符串
     */
    public static void putString(Context context, String key, String value) {
        getShared(context).edit().putString(key, value).commit();
    }
}
