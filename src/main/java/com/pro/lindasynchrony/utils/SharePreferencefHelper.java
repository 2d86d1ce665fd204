/*
 * Reads and writes string and boolean values in one private preferences file shared by the whole
 * app. Every call looks the file up again from the given context, so nothing is cached here. The
 * tests also use it to set "base_url" and the session keys.
 */
package com.pro.lindasynchrony.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写, 文件名 "lindasynchrony"
 */
public class SharePreferencefHelper {
    private static final String FILE_NAME = "lindasynchrony";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setStringData(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value.
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * 没有保存过时返回 ""
     */
    public static String getStringData(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static void setBooleanData(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Here the caller chooses the default, unlike getStringData, which always falls back to "".
     */
    public static boolean getBooleanData(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }
}
