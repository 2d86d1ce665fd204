/*
 * Static helpers for local file chores plus one background download. createDir builds a directory
 * chain by recursing up to the first existing ancestor, then creating each level on the way back.
 * getFilesInDirectory lists the plain files directly inside a folder, and deletZip and deletWgt
 * use that list to delete files by name suffix. dowloadFile saves a URL into a timestamped file
 * under the app's external cache, and FileDownloader listener callbacks log its progress and a
 * JSON status tagged with the message id.
 */
package com.pro.lindasynchrony.utils.DownLoadingUtils;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.pro.lindasynchrony.App;
import com.pro.lindasynchrony.utils.LogPrint;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * createFile is the only instance method; every other member is static.
 */
public class FileUtils {


    //创建文件，文件已存在时不做改动
    public File createFile(String path) {
        File file = new File(path);
        try {
            // createNewFile leaves an existing file untouched, and its boolean result is ignored;
            // an IOException is only printed, so the returned File may name nothing on disk.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 判断文件是否存在
     */
    public static boolean fileIsExists(String strFile) {
        try {
            // A null path makes the File constructor throw, and the catch below reports that as
            // absent.
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    //一次性创建多级目录
    public static String createDir(String path) {

        try {
            File file = new File(path);
            // A path with no parent, such as a bare "dir", gives null here; the resulting
            // exception is caught and the original path is returned.
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                // For /a/b/c with only /a existing, the call for c recurses to b, b is made and
                // returned, then c is made here.
                createDir(parentFile.getAbsolutePath());
                LogPrint.printError("----- 创建文件夹" + file.getAbsolutePath());
                // This branch falls through to return the caller's path as given, not the absolute
                // form returned below.
                file.mkdir();
            } else {
                LogPrint.printError("----- 创建文件夹" + file.getAbsolutePath());
                file.mkdir();
                return file.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return path;
    }


    //删除文件夹中指定的文件
    public static boolean deletZip(String filePath, String zipName) {
        // Matching is by name suffix, so zipName ".zip" removes every zip directly in the folder;
        // subfolders are not searched.
        List<File> fileInfo = getFilesInDirectory(filePath);//获取文件夹下面的所有文件
        for (File file : fileInfo) {
            String name = file.getName();
            LogPrint.printError("文件名：" + name);
            if (name.endsWith(zipName)) {
                //删除源zip文件
                try {
                    file.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogPrint.printError("解压文件失败：" + file.getPath());
                }
            }
        }
        // Returns true whether or not anything matched or was deleted, since delete results are
        // ignored.
        return true;
    }

    public static boolean deletWgt(String filePath, String wgt) {
        // Same suffix deletion as deletZip, without logging each name.
        List<File> fileInfo = getFilesInDirectory(filePath);//获取文件夹下面的所有文件
        for (File file: fileInfo){
            String name = file.getName();
            if(name.endsWith(wgt)){
                //删除源wgt文件
                try {
                    file.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogPrint.printError("解压文件失败：" + file.getPath());
                }
            }
        }
        return true;
    }

    //获取文件夹下的所有文件（不含子目录）
    public static List<File> getFilesInDirectory(String dir) {
        List<File> files = new ArrayList<>();
        if (!dir.endsWith(File.separator)) {
            dir = dir + File.separator;
        }
        File dirFile = new File(dir);
        // A missing path or a plain file yields an empty list rather than an error.
        if (!dirFile.exists() || !dirFile.isDirectory()) {

        } else {
            File[] fileList = dirFile.listFiles();
            for (File file : fileList) {
                // Only regular files are kept; subdirectories are skipped.
                if (file.isFile()) {
                    files.add(file);
                }
            }
        }
        return files;
    }

    public static void dowloadFile(String url, String suffix, String msgId) {
        // The name is the current millisecond count plus the suffix, e.g. "zip" gives
        // .../downloadZip/<millis>.zip, so two calls in the same millisecond share a path.
        String downloadZipFile = App.getContext().getExternalCacheDir().getPath() + "/downloadZip/" + System.currentTimeMillis() + "." + suffix;
        File file = new File(downloadZipFile);
        if (!file.getParentFile().exists()) {
            // mkdirs creates the downloadZip folder and any missing parents before the downloader
            // writes there.
            file.getParentFile().mkdirs();
        }

        // setWifiRequired(false) lets the task run on any network; the callbacks below report its
        // outcome after start.
        FileDownloader.getImpl().create(url)
                .setWifiRequired(false)
                .setPath(downloadZipFile)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Dividing as double keeps the fraction: 512 of 2048 bytes gives 0.25 *
                        // 100 = 25, where integer division would give 0.
                        int precent = (int) ((double) soFarBytes / totalBytes * 100);
                        LogPrint.printError(precent + "%");
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Log.i("devlog", "下载完成");
                        // Success is only logged, as JSON with messageId and obj set to 1.
                        JSONObject json = new JSONObject();
                        json.put("messageId", msgId);
                        json.put("obj", 1);
                        LogPrint.printError(JSON.toJSONString(json));
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // A pause is reported exactly like an error, with err set to 1.
                        JSONObject json = new JSONObject();
                        json.put("messageId", msgId);
                        json.put("err", 1);
                        LogPrint.printError(JSON.toJSONString(json));
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // The Throwable is not logged; only the message id and err 1 appear.
                        JSONObject json = new JSONObject();
                        json.put("messageId", msgId);
                        json.put("err", 1);
                        LogPrint.printError(JSON.toJSONString(json));
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                        Log.i("devlog", "BaseDownloadTask:");
                    }
                }).start();
    }

    /**
     * Public and not final, so any caller can reassign this shared size.
     */
    public static int BUFFER_ZIP = 1024;//缓存大小

}
