// Stand-in for Kongzue DialogV3's TipDialog, which no registry serves: only what this app calls.
package com.kongzue.dialog.v3;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;

/**
 * A short tip (a check mark plus message) that closes itself after the tip time.
 */
public class TipDialog extends BaseDialog {
    public enum TYPE {
        SUCCESS
    }

    public static TipDialog show(AppCompatActivity activity, String message, TYPE type) {
        TextView mark = new TextView(activity);
        mark.setText("\u2713");
        mark.setTextColor(Color.WHITE);
        mark.setTextSize(36);
        mark.setGravity(Gravity.CENTER);

        TipDialog tip = new TipDialog();
        tip.showDialog(activity, darkBox(activity, mark, message), true);
        tip.dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return tip;
    }

    /** The tip closes this many milliseconds from now. */
    public TipDialog setTipTime(int time) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                doDismiss();
            }
        }, time);
        return this;
    }
}
