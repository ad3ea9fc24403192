/*
 * Reads a whole stream or file into memory and returns it as one Base64 string with no line
 * breaks. getBase64 does the reading and encoding, and imageToBase64 only opens the file and hands
 * the stream over. A null stream, a missing file or a read error ends in an empty string rather
 * than an exception.
 */
package com.dorrelin.ajapp.Util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Base64 编码工具类
 */
public class Base64Util {

    /**
     * 读取流并编码，流为空或读取失败时返回空字符串
     */
    public static String getBase64(InputStream inputStream) {
        if (inputStream == null) {
            return "";
        }
        // The stream is declared as a try resource, so it is closed on every path, including a
        // read error; callers must not reuse it afterwards.
        try (InputStream in = inputStream; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // NO_WRAP keeps the result on one line, e.g. 9000 input bytes become exactly 12000
            // characters with no newline.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String imageToBase64(File file) {
        try {
            // A missing or unreadable file throws here, before getBase64 runs, and is turned into
            // an empty string below.
            return getBase64(new FileInputStream(file));
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
