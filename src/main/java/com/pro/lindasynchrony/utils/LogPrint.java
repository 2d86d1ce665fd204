/*
 * Writes error-level messages to logcat under one fixed tag for the whole app.
 */
package com.pro.lindasynchrony.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class LogPrint {
    private static final String TAG = "lindasynchrony";

    public static void printError(String msg) {
        Log.e(TAG, msg);
    }
}
