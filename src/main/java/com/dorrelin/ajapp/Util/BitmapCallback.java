/*
 * Receives the outcome of an image step: either the finished bitmap, or an error that carries no
 * details.
 */
package com.dorrelin.ajapp.Util;

import android.graphics.Bitmap;

/**
 * 图片处理结果回调
 */
public interface BitmapCallback {
    void onBitmap(Bitmap bitmap);

    void onError();
}
