// Stand-in for GrowingIO's VdsAgent, which no registry serves: only what this app calls.
package com.growingio.android.sdk.autoburry;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Analytics hooks the app calls after the real action (click, visibility change, toast, new
 * intent). There is no analytics here, so each hook does nothing.
 */
public class VdsAgent {

    public static void onClick(Object thisObject, View view) {
    }

    public static void onSetViewVisibility(View view, int visibility) {
    }

    /** The caller has already shown the toast; it is not shown again. */
    public static void showToast(Toast toast) {
    }

    public static void onNewIntent(Object activity, Intent intent) {
    }
}
