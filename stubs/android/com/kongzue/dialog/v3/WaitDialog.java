// Stand-in for Kongzue DialogV3's WaitDialog, which no registry serves: only what this app calls.
package com.kongzue.dialog.v3;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;

/**
 * A modal "please wait" dialog: spinner plus message. One shows at a time; the static dismiss()
 * closes it.
 */
public class WaitDialog extends BaseDialog {
    private static WaitDialog showing;

    public static WaitDialog show(AppCompatActivity activity, String message) {
        dismiss();
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = dp(activity, 20);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth(dp(activity, 120));
        box.setBackground(rounded(activity, 0xDD000000));
        ProgressBar spinner = new ProgressBar(activity);
        spinner.setIndeterminate(true);
        box.addView(spinner);
        TextView text = new TextView(activity);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setTextSize(15);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, dp(activity, 10), 0, 0);
        box.addView(text);

        WaitDialog wait = new WaitDialog();
        wait.showDialog(activity, box, false);
        showing = wait;
        return wait;
    }

    public static void dismiss() {
        if (showing != null) {
            showing.doDismiss();
            showing = null;
        }
    }
}
