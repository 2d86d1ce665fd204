/*
 * downloadZip shows the progress dialog and then does all the work on one new thread. download
 * streams the zip into a timestamp-named file in the cache's downloadZip folder, the dialog is
 * dismissed, unZip extracts into the cache directory, and the zip is deleted. Progress and errors
 * reach the main thread through runOnUiThread, while both loadingInterface callbacks are made from
 * the worker thread. A failed step deletes the zip, shows a toast and returns before any later
 * callback.
 */
package com.pro.lindasynchrony.utils.DownLoadingUtils;

import android.app.Activity;

import com.pro.lindasynchrony.utils.LogPrint;
import com.pro.lindasynchrony.utils.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 点读资源包下载：下载zip并显示进度，解压到缓存目录(zip的顶层文件夹是书id)，再删除zip
 */
public class DownLoadUtilsAll {

    /**
     * xizOk：开始解压；jyCLoadingOk：解压完成。都在子线程回调
     */
    public interface jyCLoadingInterface {
        void xizOk();

        void jyCLoadingOk();
    }

    private static final DownLoadUtilsAll singleton = new DownLoadUtilsAll();

    private OkHttpClient okHttpClient = new OkHttpClient();

    public static DownLoadUtilsAll getSingleton() {
        return singleton;
    }

    public void downloadZip(String thumbUrl, final DownloadCircleDialog dialog, final Activity activity, final String zipUrl, final jyCLoadingInterface loadingInterface) {
        // Progress is reset before show, so a dialog reused from an earlier download starts at 0.
        dialog.setProgress(0);
        dialog.show();
        final String cacheDir = SDCardUtils.getSDCardCacheDir(activity);
        final String zipDir = FileUtils.createDir(cacheDir + "downloadZip");
        // The millisecond timestamp gives each download its own file name.
        final File zipFile = new File(zipDir, System.currentTimeMillis() + ".zip");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(zipUrl, zipFile, dialog, activity);
                } catch (IOException e) {
                    e.printStackTrace();
                    // The partial zip is deleted, and xizOk is never called on this path.
                    zipFile.delete();
                    fail(dialog, activity, "下载失败");
                    return;
                }
                // Dismissal is posted to the main thread but not waited for, so xizOk may run
                // before the dialog is gone.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                });
                //开始解压
                loadingInterface.xizOk();
                try {
                    // Entries land under cacheDir itself, so a zip whose top folder is the book id
                    // creates that book's folder there, the same directory SearchActivity lists.
                    unZip(zipFile, cacheDir);
                } catch (IOException e) {
                    e.printStackTrace();
                    // The zip is removed on failure too, but files already extracted stay, and
                    // jyCLoadingOk is not called.
                    FileUtils.deletZip(zipDir, zipFile.getName());
                    fail(dialog, activity, "解压失败");
                    return;
                }
                FileUtils.deletZip(zipDir, zipFile.getName());
                //解压完成
                loadingInterface.jyCLoadingOk();
            }
        }).start();
    }

    /**
     * 下载到zipFile，进度在主线程更新到dialog
     */
    private void download(String zipUrl, File zipFile, final DownloadCircleDialog dialog, Activity activity) throws IOException {
        Request request = new Request.Builder().url(zipUrl).build();
        // try-with-resources closes the response on every path, including the status error thrown
        // below.
        try (Response response = okHttpClient.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful()) {
                throw new IOException("下载失败：" + response.code());
            }
            // contentLength is -1 when the server sends no length; then no progress is posted and
            // the dialog stays at 0.
            long total = body.contentLength();
            long sum = 0;
            int lastProgress = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(zipFile)) {
                byte[] buffer = new byte[FileUtils.BUFFER_ZIP * 8];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    sum += len;
                    if (total > 0) {
                        // Example: after 3,500,000 of 10,000,000 bytes the progress is 35.
                        // Multiplying before dividing, in long, keeps the whole percent exact.
                        final int progress = (int) (sum * 100 / total);
                        // The UI gets a post only when the whole percent changes, at most about
                        // 100 times, instead of once per buffer.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.setProgress(progress);
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * 解压到targetDir，保留zip内的目录结构
     */
    private void unZip(File zipFile, String targetDir) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            byte[] buffer = new byte[FileUtils.BUFFER_ZIP];
            while ((entry = zin.getNextEntry()) != null) {
                // Entry names are resolved against targetDir as they stand, which keeps the zip's
                // folder layout.
                File file = new File(targetDir, entry.getName());
                if (entry.isDirectory()) {
                    FileUtils.createDir(file.getAbsolutePath());
                    continue;
                }
                // Parent folders are created for files whose directory entry is absent or comes
                // later in the zip.
                if (!file.getParentFile().exists()) {
                    FileUtils.createDir(file.getParentFile().getAbsolutePath());
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    int len;
                    // zin.read returns -1 at the end of the current entry, so each file gets only
                    // its own bytes.
                    while ((len = zin.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
                LogPrint.printError("解压：" + file.getAbsolutePath());
            }
        }
    }

    /**
     * Dismisses the dialog and shows the message on the main thread; both the download failure and
     * the unzip failure use it.
     */
    private void fail(final DownloadCircleDialog dialog, Activity activity, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                ToastUtil.showAll(message);
            }
        });
    }
}
