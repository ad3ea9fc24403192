/*
 * Appends text to the app log file and handles small file jobs: making directories, recompressing
 * an image to JPEG and copying a stream to a temporary file. writeLogToFile and changeLine look up
 * the log file name from MMKV on each call and pass it to writeTxtToFile, which is synchronized so
 * appends from this class run one at a time. Failures are logged rather than thrown: write errors
 * go to Logcat, while compressImage and streamToFile record theirs in the log file.
 */
package com.dorrelin.ajapp.Util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

/**
 * 文件工具类：APP 日志文件（/sdcard/data/AjApp/ 下，文件名存于 MMKV 的 tag_file_name）及文件操作
 */
public class FileUtils {
    private static final String LOG_DIR = "/sdcard/data/AjApp/";

    /**
     * 追加一行带时间的日志到当前日志文件
     */
    public static void writeLogToFile(String msg) {
        // If tag_file_name has not been set, getValues returns null and writeTxtToFile drops the
        // line.
        writeTxtToFile(DateUtils.toDateTimeStr(new Date()) + " " + msg + "\n", LOG_DIR, MmkvUtlis.getInstance().getValues("tag_file_name"));
    }

    /**
     * 日志文件追加空行
     */
    public static void changeLine() {
        writeTxtToFile("\n", LOG_DIR, MmkvUtlis.getInstance().getValues("tag_file_name"));
    }

    /**
     * 追加文本到 dir/fileName，目录不存在时创建
     */
    public static synchronized void writeTxtToFile(String content, String dir, String fileName) {
        // No file name means no log file has been chosen yet, so the text is discarded without
        // error.
        if (fileName == null) {
            return;
        }
        makeDirectory(dir);
        // The true flag opens the file in append mode, so earlier lines are kept.
        try (FileWriter writer = new FileWriter(new File(dir, fileName), true)) {
            writer.write(content);
        } catch (IOException e) {
            Log.e("TAG_ME", "写入文件失败：" + e);
        }
    }

    public static boolean makeDirectory(String path) {
        File dir = new File(path);
        // Returns true whether the directory already existed or was just created; writeTxtToFile
        // ignores the result and lets FileWriter fail if creation did not work.
        return dir.exists() || dir.mkdirs();
    }

    /**
     * 压缩图片写入 destPath，成功返回 true
     */
    public static boolean compressImage(File src, String destPath) {
        // decodeFile returns null for a missing or non-image file, which is reported as false.
        Bitmap bitmap = BitmapFactory.decodeFile(src.getAbsolutePath());
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(destPath)) {
            // Quality 50 of 100 trades detail for size; the finally block recycles the decoded
            // bitmap whether compress succeeds or throws.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
        } catch (IOException e) {
            writeLogToFile("压缩图片失败：" + e);
            return false;
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * 输入流写入临时文件
     */
    public static File streamToFile(InputStream inputStream) {
        try {
            // Each call creates a new, uniquely named file in the app cache directory; nothing in
            // this method deletes it later.
            File file = File.createTempFile("AjUpload", ".tmp", GlobalUtil.mApplication.getCacheDir());
            // The inner try closes both streams before the file is returned, so its contents are
            // fully written by the time the caller gets it.
            try (InputStream in = inputStream; FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return file;
        } catch (IOException e) {
            writeLogToFile("流转文件失败：" + e);
            return null;
        }
    }
}
