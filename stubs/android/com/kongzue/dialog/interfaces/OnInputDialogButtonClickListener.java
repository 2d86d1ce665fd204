// Stand-in for Kongzue DialogV3's OnInputDialogButtonClickListener, which no registry serves: only what this app calls.
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

/**
 * Gets the text typed into an InputDialog when its button is pressed. Returning false lets the
 * dialog close; true keeps it open.
 */
public interface OnInputDialogButtonClickListener {
    boolean onClick(BaseDialog baseDialog, View v, String inputText);
}
