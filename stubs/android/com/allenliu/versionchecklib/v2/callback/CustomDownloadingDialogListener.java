// Stand-in for VersionCheckLib's CustomDownloadingDialogListener, which no registry serves: only what this app calls.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

/**
 * Makes the dialog shown while the package downloads (it holds a view with id name
 * versionchecklib_loading_dialog_cancel) and updates it with the percentage done (0..100), on the
 * main thread.
 */
public interface CustomDownloadingDialogListener {
    Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle);

    void updateUI(Dialog dialog, int progress, UIData versionBundle);
}
