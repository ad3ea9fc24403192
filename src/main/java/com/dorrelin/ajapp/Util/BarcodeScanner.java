/*
 * Opens the default camera, shows its preview on a SurfaceHolder and decodes each preview frame
 * with zxing until one succeeds. It releases the camera and then delivers the text on the main
 * thread. stopScan does nothing once camera is null, so calling it repeatedly is harmless.
 */
package com.dorrelin.ajapp.Util;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

/**
 * 相机扫码：在 SurfaceHolder 上预览，用 zxing 识别预览帧，识别成功后在主线程回调并停止
 */
public class BarcodeScanner {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Callback callback;
    private Camera camera;

    public BarcodeScanner(Context context, Callback callback) {
        this.callback = callback;
    }

    @SuppressWarnings("deprecation")
    public void startScan(SurfaceHolder holder) {
        try {
            // Camera.open() opens the first back-facing camera and returns null if there is none.
            // The next line then throws a NullPointerException, which the catch handles as a
            // RuntimeException.
            camera = Camera.open();
            // Rotates only the on-screen preview; the frames passed to the callback keep their
            // unrotated layout.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback((data, cam) -> {
                Camera.Size size = cam.getParameters().getPreviewSize();
                // The crop covers the whole frame. The source reads the luminance plane, which is
                // the first width×height bytes of the default NV21 frame.
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
                try {
                    Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                    // Stops before posting, so no further frames are decoded once a code has been
                    // found.
                    stopScan();
                    mainHandler.post(() -> callback.onResult(result.getText()));
                } catch (NotFoundException ignored) {
                } finally {
                    // Clears the reader's state after every decodeWithState, whether it succeeded
                    // or not.
                    reader.reset();
                }
            });
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            // Opening the camera, setting the display or starting the preview can fail. The error
            // is logged, and any camera that was opened is released.
            FileUtils.writeLogToFile("打开相机扫码失败：" + e);
            stopScan();
        }
    }

    @SuppressWarnings("deprecation")
    public void stopScan() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public interface Callback {
        void onResult(String code);
    }
}
