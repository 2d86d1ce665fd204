/*
 * Shows short toasts from any thread using the application context. On the main thread the toast
 * is shown directly; from any other thread it is posted to a Handler on the main looper.
 * showSuccessful only forwards to showAll.
 */
package com.pro.lindasynchrony.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.pro.lindasynchrony.App;

/**
 * 全局Toast，用App的context，在主线程显示
 */
public class ToastUtil {

    /**
     * Bound to the main looper when the class loads, so anything posted to it runs on the UI
     * thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 操作成功的提示
     */
    public static void showSuccessful(String message) {
        showAll(message);
    }

    public static void showAll(final String message) {
        // Checking the thread first avoids posting, and the delay that comes with it, when the
        // caller is already on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
