// Stand-in for Kongzue DialogV3's InputDialog, which no registry serves: only what this app calls.
package com.kongzue.dialog.v3;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

/**
 * A dialog with one text field and an OK button (the app gives it no title or message). OK hands
 * the typed text to the listener and closes the dialog unless the listener returns true.
 */
public class InputDialog extends BaseDialog {
    private EditText input;
    private OnInputDialogButtonClickListener okListener;

    public static InputDialog show(AppCompatActivity activity, String title, String message, String okButtonText) {
        final InputDialog inputDialog = new InputDialog();
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(activity, 20);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth(dp(activity, 280));
        box.setBackground(rounded(activity, Color.WHITE));
        inputDialog.input = new EditText(activity);
        inputDialog.input.setSingleLine(true);
        box.addView(inputDialog.input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Button ok = new Button(activity);
        ok.setText(okButtonText);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputDialog.input.getText().toString();
                if (!inputDialog.okListener.onClick(inputDialog, v, text)) {
                    inputDialog.doDismiss();
                }
            }
        });
        box.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        inputDialog.showDialog(activity, box, true);
        return inputDialog;
    }

    public InputDialog setInputText(String text) {
        input.setText(text);
        return this;
    }

    public InputDialog setHintText(String hint) {
        input.setHint(hint);
        return this;
    }

    public InputDialog setOnOkButtonClickListener(OnInputDialogButtonClickListener listener) {
        okListener = listener;
        return this;
    }
}
