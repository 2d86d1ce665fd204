/*
 * Locates downloaded book packages under the app's cache directory and reads one book's book.json
 * as text. getSDCardCacheDir returns the root that getFileFromSD builds on, so both depend on the
 * layout <cache dir><book id>/book.json. Which cache is used depends on whether the device offers
 * external storage.
 */
package com.pro.lindasynchrony.utils.DownLoadingUtils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 点读资源包的存放位置：<缓存目录><书id>/，书的内容在其中的book.json
 */
public class SDCardUtils {

    /**
     * 缓存目录(外部缓存，没有时用内部缓存)，以分隔符结尾
     */
    public static String getSDCardCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable, and the internal
        // cache is used instead; files in one location are not visible from the other.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // The trailing separator lets callers append a book id directly, e.g. ".../cache/" +
        // "201".
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * 判断文件或文件夹是否存在
     */
    public static boolean fileIsExists(String path) {
        return FileUtils.fileIsExists(path);
    }

    /**
     * 读取已下载的书的book.json，不存在或读取失败返回null
     */
    public static String getFileFromSD(String bookId, Context context) {
        File file = new File(getSDCardCacheDir(context) + bookId + File.separator + "book.json");
        // try-with-resources closes the stream in every case; a missing file throws
        // FileNotFoundException, which is an IOException, so it ends in the catch and returns
        // null.
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[FileUtils.BUFFER_ZIP];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // All bytes are collected before decoding, so a multi-byte UTF-8 character split
            // across two reads is still decoded correctly.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
