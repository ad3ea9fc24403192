/*
 * Fits a signature bitmap to a SignTextView by posting to the view, which defers reading its width
 * and height. The view's size and bitmap then go to BitmapUtils.adaptViewSize. A successful result
 * becomes the view's cache bitmap, and an error is written to the log file.
 */
package com.dorrelin.ajapp.Util;

import android.graphics.Bitmap;

import com.dorrelin.ajapp.widget.SignTextView;

public class HorizontalScreenUtil {
    /**
     * @param sgTv 签名view
     * @param originBitmap 签名图片
     */
    public static void showToVerticalSign(SignTextView sgTv, Bitmap originBitmap){
        sgTv.post(()->BitmapUtils.adaptViewSize(sgTv.getWidth(), sgTv.getHeight(), originBitmap, new BitmapCallback() {
            @Override
            public void onBitmap(Bitmap bitmap) {
                sgTv.setCacheBitmap(bitmap);
            }

            @Override
            public void onError() {
                FileUtils.writeLogToFile("横屏签名error:旋转bitmap失败");
            }
        }));
    }
}
