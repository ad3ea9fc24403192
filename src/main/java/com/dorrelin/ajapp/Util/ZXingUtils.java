/*
 * Renders text as a black-and-white QR code bitmap of the requested size, using UTF-8 and a
 * one-module quiet zone. It logs the error and returns null when encoding fails.
 */
package com.dorrelin.ajapp.Util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class ZXingUtils {

    /**
     * 生成 width × height 的二维码图片，失败时返回 null
     */
    public static Bitmap createQRImage(String content, int width, int height) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            // The loop below reads the matrix by pixel position, one cell per pixel over width ×
            // height.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Pixels are stored row by row: pixel (x, y) sits at y * width + x, e.g. x = 2, y = 1
            // in a 10-wide image is index 12.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Set cells become opaque black and clear cells opaque white, so the image has
                    // no transparency.
                    pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            FileUtils.writeLogToFile("生成二维码失败：" + e);
            return null;
        }
    }
}
