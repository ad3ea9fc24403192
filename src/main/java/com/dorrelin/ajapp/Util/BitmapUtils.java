/*
 * Fits a source bitmap into a fixed view size and delivers a new bitmap through a BitmapCallback.
 * Any runtime failure is reported through onError instead of being thrown to the caller.
 */
package com.dorrelin.ajapp.Util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * 图片工具类
 */
public class BitmapUtils {

    /**
     * 适配 View 尺寸：图片与 View 横竖方向不同时先旋转 90 度（与横屏签名弹窗内容的旋转方向一致），
     * 再等比缩放居中绘制到 viewWidth × viewHeight 的透明图上
     */
    public static void adaptViewSize(int viewWidth, int viewHeight, Bitmap src, BitmapCallback callback) {
        try {
            Bitmap rotated = src;
            // Rotation happens only when the orientations differ, e.g. an 800×600 source for a
            // 300×500 view is turned into 600×800 first; a square source or a square view counts
            // as portrait.
            if ((src.getWidth() > src.getHeight()) != (viewWidth > viewHeight)) {
                Matrix rotate = new Matrix();
                rotate.postRotate(90);
                rotated = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), rotate, true);
            }
            // The smaller ratio keeps the whole image inside the view: for 600×800 into 300×500,
            // min(0.5, 0.625) = 0.5 gives 300×400, and the translate below offsets it by (0, 50).
            float scale = Math.min((float) viewWidth / rotated.getWidth(), (float) viewHeight / rotated.getHeight());
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postTranslate((viewWidth - rotated.getWidth() * scale) / 2, (viewHeight - rotated.getHeight() * scale) / 2);
            Bitmap result = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            // This method does not recycle src or the rotated copy; the callback receives a
            // separate bitmap of exactly viewWidth × viewHeight.
            new Canvas(result).drawBitmap(rotated, matrix, null);
            callback.onBitmap(result);
        } catch (RuntimeException e) {
            callback.onError();
        }
    }
}
