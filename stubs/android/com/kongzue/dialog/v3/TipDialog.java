// Stand-in for Kongzue DialogV3's TipDialog, which no registry serves: only what this app calls.
package com.kongzue.dialog.v3;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;

/**
 * A short tip (mark plus message) that closes itself after the tip time.
 */
public class TipDialog extends BaseDialog {
    public enum TYPE {
        SUCCESS("\u2713");

        final String mark;

        TYPE(String mark) {
            this.mark = mark;
        }
    }

    private static final int DEFAULT_TIP_TIME = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable closer = new Runnable() {
        @Override
        public void run() {
            doDismiss();
        }
    };

    public static TipDialog show(AppCompatActivity activity, String message, TYPE type) {
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = dp(activity, 20);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth(dp(activity, 120));
        box.setBackground(rounded(activity, 0xDD000000));
        TextView mark = new TextView(activity);
        mark.setText(type.mark);
        mark.setTextColor(Color.WHITE);
        mark.setTextSize(36);
        mark.setGravity(Gravity.CENTER);
        box.addView(mark);
        TextView text = new TextView(activity);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setTextSize(15);
        text.setGravity(Gravity.CENTER);
        box.addView(text);

        TipDialog tip = new TipDialog();
        tip.showDialog(activity, box, true);
        tip.dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        tip.setTipTime(DEFAULT_TIP_TIME);
        return tip;
    }

    /** The tip closes this many milliseconds from now. */
    public TipDialog setTipTime(int time) {
        handler.removeCallbacks(closer);
        handler.postDelayed(closer, time);
        return this;
    }
}
