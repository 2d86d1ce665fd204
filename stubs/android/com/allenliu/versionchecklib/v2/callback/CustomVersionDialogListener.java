// Stand-in for VersionCheckLib's version-dialog callback, which no registry serves: only what this app calls.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

/**
 * Makes the "new version" dialog. It holds views with id names
 * versionchecklib_version_dialog_commit (starts the download) and
 * versionchecklib_version_dialog_cancel (closes the dialog).
 */
public interface CustomVersionDialogListener {
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
