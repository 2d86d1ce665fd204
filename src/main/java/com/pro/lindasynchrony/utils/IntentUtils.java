/*
 * Starts another activity from an activity, optionally with extras taken from a map and turned
 * into strings.
 */
package com.pro.lindasynchrony.utils;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

/**
 * 打开页面; map 里的值都作为 String 传过去 (接收方用 getStringExtra)
 */
public class IntentUtils {

    public static void sendIntent(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void sendIntent(Activity activity, Class<?> cls, Map<String, Object> map) {
        Intent intent = new Intent(activity, cls);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // String.valueOf turns a null value into the text "null" and the number 133 into
            // "133", so every extra arrives as a String.
            intent.putExtra(entry.getKey(), String.valueOf(entry.getValue()));
        }
        activity.startActivity(intent);
    }
}
