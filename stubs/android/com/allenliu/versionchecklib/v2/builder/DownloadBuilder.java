// Stand-in for VersionCheckLib's DownloadBuilder, which no registry serves: only what this app calls.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One update: executeMission shows the app's "new version" dialog; its commit button downloads the
 * package on a worker thread into the external cache dir while the app's downloading dialog shows
 * the percentage, then hands the file to the package installer (ACTION_VIEW).
 */
public class DownloadBuilder {
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private final UIData uiData;
    private CustomVersionDialogListener versionDialogListener;
    private CustomDownloadingDialogListener downloadingDialogListener;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        versionDialogListener = listener;
        return this;
    }

    public DownloadBuilder setCustomDownloadingDialogListener(CustomDownloadingDialogListener listener) {
        downloadingDialogListener = listener;
        return this;
    }

    /**
     * Both listeners must be set first; with none this throws, where the library shows its own
     * default dialogs.
     */
    public void executeMission(final Context context) {
        final Dialog dialog = versionDialogListener.getCustomVersionDialog(context, uiData);
        findView(dialog, context, "versionchecklib_version_dialog_commit").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startDownload(context);
            }
        });
        findView(dialog, context, "versionchecklib_version_dialog_cancel").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Downloads on a plain thread with no notification, whereas the library downloads in its own
     * service and shows a progress notification by default.
     */
    private void startDownload(final Context context) {
        final Handler main = new Handler(Looper.getMainLooper());
        final AtomicBoolean cancelled = new AtomicBoolean();
        final Dialog loading = downloadingDialogListener.getCustomDownloadingDialog(context, 0, uiData);
        findView(loading, context, "versionchecklib_loading_dialog_cancel").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelled.set(true);
                loading.dismiss();
            }
        });
        loading.show();
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        final File apk = new File(dir, fileName(uiData.downloadUrl));
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    ok = download(uiData.downloadUrl, apk, cancelled, main, loading);
                } catch (IOException e) {
                    ok = false;
                }
                if (!ok) {
                    apk.delete();
                }
                final boolean done = ok;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        loading.dismiss();
                        if (cancelled.get()) {
                            return;
                        }
                        if (done) {
                            install(context, apk);
                        } else {
                            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }, "version-download").start();
    }

    /** Worker thread: copies the URL into the file, posting each new percentage. False when cancelled. */
    private boolean download(String url, File target, AtomicBoolean cancelled, Handler main, final Dialog loading)
            throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            long total = connection.getContentLengthLong();
            long written = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (cancelled.get()) {
                        return false;
                    }
                    out.write(buffer, 0, n);
                    written += n;
                    if (total > 0) {
                        int percent = (int) (written * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            postProgress(main, loading, percent, cancelled);
                        }
                    }
                }
            }
            if (lastPercent != 100) {
                postProgress(main, loading, 100, cancelled);
            }
            return !cancelled.get();
        } finally {
            connection.disconnect();
        }
    }

    private void postProgress(Handler main, final Dialog loading, final int percent, final AtomicBoolean cancelled) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled.get()) {
                    downloadingDialogListener.updateUI(loading, percent, uiData);
                }
            }
        });
    }

    private static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), APK_TYPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static String fileName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return name == null || name.isEmpty() || name.contains(File.separator) ? "update.apk" : name;
    }

    private static View findView(Dialog dialog, Context context, String idName) {
        return dialog.findViewById(context.getResources().getIdentifier(idName, "id", context.getPackageName()));
    }
}
