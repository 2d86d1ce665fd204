// Stand-in for Kongzue DialogV3's WaitDialog, which no registry serves: only what this app calls.
package com.kongzue.dialog.v3;

import android.widget.ProgressBar;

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
        ProgressBar spinner = new ProgressBar(activity);
        spinner.setPadding(0, 0, 0, dp(activity, 10));

        WaitDialog wait = new WaitDialog();
        wait.showDialog(activity, darkBox(activity, spinner, message), false);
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
