/*
 * Captures views as bitmaps and writes bitmaps as JPEG files into a fixed external-storage folder,
 * optionally also into the media store. Saving first checks both storage permissions. When they
 * are missing it starts an asynchronous permission request and returns null at once, so the caller
 * must save again after the grant. Captures copy the view's drawing cache; one variant waits one
 * second and hands the bitmap to a listener.
 */
package com.dorrelin.ajapp.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import com.dorrelin.ajapp.R;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenSaveUtils {

    private static volatile ScreenSaveUtils screenSaveUtils;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both passed the outer check from each creating one; the
     * volatile field makes the new instance visible to other threads.
     */
    public static ScreenSaveUtils getInstance(){
        if(screenSaveUtils == null){
            synchronized (ScreenSaveUtils.class){
                if(screenSaveUtils == null){
                    screenSaveUtils = new ScreenSaveUtils();
                }
            }
        }
        return screenSaveUtils;
    }

    public static File saveBitmapToSdCard(Context context, Bitmap bitmap, String filename) {
        return saveBitmapToSdCard(context, bitmap, false, filename);
    }
    /**
     * 保存到其他本地路径
     *
     * @param context       上下文
     * @param bitmap        要保存的图片
     * @param isSaveToAlbum 是否同时插入相册
     * @param filename      文件名
     * @return 保存的文件，失败或无权限时为null
     */
    public static File saveBitmapToSdCard(Context context, Bitmap bitmap, boolean isSaveToAlbum, String filename) {
        // Both read and write permission must be granted to take the save path.
        if (XXPermissions.isGranted(context, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)) {
            File path = new File("/sdcard/data/AjApp/Pic/"); // 路径
            if (!path.exists()) { //目录不存在，创建目录
                path.mkdirs();
            }
            // The filename is appended as given, so the caller decides uniqueness.
            String wm_file = path.toString() + "/" + filename;
            File file = new File(wm_file);
            // If a file with this name already exists, it is returned as is and the bitmap is not
            // written.
            if (!file.exists()) {
                // 文件不存在，创建文件
                String storageState = Environment.getExternalStorageState();
                if (!storageState.equals(Environment.MEDIA_MOUNTED)) {
                    DebugUtils.getInstance().debug("[ScreenSaveUtils]保存签名图片失败，不能读取到SD卡");
                    return null;
                }
                try (FileOutputStream outputStream = new FileOutputStream(file)) {
                    // JPEG at quality 80, so any transparency in the bitmap is lost.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                    outputStream.flush();
                    outputStream.close();
                    DebugUtils.getInstance().debug("[ScreenSaveUtils]保存签名图片成功");
                    // A failed media-store insert is only printed; the saved file is still
                    // returned.
                    if (isSaveToAlbum) {
                        try {
                            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                                    file.getAbsolutePath(), filename, null);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    DebugUtils.getInstance().debug("[ScreenSaveUtils]签名图片保存异常：" + e);
                    return null;
                }
            }
            return file;
        } else {
            // The request completes later; this call still returns null whatever the user answers.
            XXPermissions.with(context)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                    .request((permissions, allGranted) -> {
                        if(!allGranted){
                            // 提示用户授权
                            ToastUtils.showShort(R.string.s_get_permission_error);
                        }
                    });
            return null;
        }
    }

    /**
     * Copies the drawing cache so the result does not depend on the cache. Returns null when the
     * view yields no cache, and in that case caching is left enabled.
     */
    public static Bitmap getBitmapFromView(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap drawingCache = view.getDrawingCache();
        Bitmap bitmap = null;
        if (drawingCache != null) {
            bitmap = Bitmap.createBitmap(drawingCache);
            view.setDrawingCacheEnabled(false);
        }
        return bitmap;
    }

    /**
     * 获取ScrollView对应的Bitmap
     *
     * @param scrollView 传入ScrollView
     */
    public static Bitmap scrollToBitmap(ScrollView scrollView) {
        // Sums the children's heights to get the full scroll content height instead of the visible
        // height. Example: one 2400 px child inside an 800 px tall ScrollView gives a 2400 px tall
        // bitmap.
        int h = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        scrollView.draw(canvas);

        return bitmap;
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called on a Looper
     * thread such as the main thread. After 1000 ms the listener receives the copied bitmap, or
     * null if no cache was produced.
     */
    public static void getBitmapFromView(View view, OnGetSignViewListener onGetSignViewListener) {
        // 延时1秒后截图
        new Handler().postDelayed(()->{
            Log.e("TAG_ME","截图" + TimeUtils.getNowString());
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache(true);
            Bitmap drawingCache = view.getDrawingCache();
            Bitmap bitmap = null;
            if (drawingCache != null) {
                bitmap = Bitmap.createBitmap(drawingCache);
                view.setDrawingCacheEnabled(false);
            }
            if (onGetSignViewListener != null) {
                onGetSignViewListener.onGetBitmap(bitmap);
            }
        },1000);
    }

    /**
     * isBuild both enables the cache and is passed as buildDrawingCache's autoScale flag.
     */
    public static Bitmap getBitmapFromView(View view,boolean isBuild) {
        view.setDrawingCacheEnabled(isBuild);
        view.buildDrawingCache(isBuild);
        Bitmap drawingCache = view.getDrawingCache();
        Bitmap bitmap = null;
        if (drawingCache != null) {
            bitmap = Bitmap.createBitmap(drawingCache);
            view.setDrawingCacheEnabled(false);
        }
        return bitmap;
    }

    /**
     * 获取之图片的回调
     */
    public interface OnGetSignViewListener {
        /**
         * Called on the Handler's thread; the bitmap may be null.
         */
        void onGetBitmap(Bitmap bitmap);
    }
}
