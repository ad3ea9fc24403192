/*
 * Static helpers for bitmaps: deleting the files in a folder, grabbing the current window below
 * the status bar, stamping the current time in red onto a picture, and overlaying a watermark at
 * the bottom-right corner. The stamping and watermark methods draw the source onto a new ARGB_8888
 * bitmap of the same size, so the input bitmap is left unchanged. The path-based stamp also
 * decodes the file and saves the result through ScreenSaveUtils, returning the new absolute path
 * or an empty string.
 */
package com.dorrelin.ajapp.Util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.dorrelin.ajapp.Base.MyApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class PictureUtil {

    //清空指定目录下的所有图片
    public static void clearAllPic(String dirPath) {
        // Deletes only plain files directly inside the folder; subfolders and their contents stay.
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) return;
        if (!dirFile.isDirectory()) return;
        // listFiles returns null on an I/O error, which requireNonNull turns into a
        // NullPointerException.
        for (File temp : Objects.requireNonNull(dirFile.listFiles())) {
            if (temp.isFile()) temp.delete();
        }
    }

    //对当前activity进行截屏
    public static Bitmap getShot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // 设置是否可以进行绘图缓存
        view.setDrawingCacheEnabled(true);
        // 如果绘图缓存无法，强制构建绘图缓存
        view.buildDrawingCache();
        Rect frame = new Rect();
        view.getWindowVisibleDisplayFrame(frame);
        // frame.top is the status bar height. On a screen 1920 px tall with top 63, the shot is
        // 1857 px high and starts at row 63.
        int result = frame.top;
        // 获取屏幕宽和高
        WindowManager windowManager = activity.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels - result;
        // 去掉状态栏
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, result, width, height);
        // 销毁绘图缓存
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    //为此图片加上时间戳
    public static Bitmap addTimeFlagToPic(Bitmap bitmap) {
        int picWidth = bitmap.getWidth();
        int picHeight = bitmap.getHeight();
        Bitmap newBitmap = Bitmap.createBitmap(picWidth, picHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);

        //------加时间戳
        Paint paint = new Paint();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss yyyy-MM-dd");
        String content = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        paint.setColor(Color.RED);  // 设置颜色
        paint.setTextSize(50);
        paint.setAntiAlias(true);
        //开始写入
        canvas.drawText(content, picWidth - paint.measureText(content) - 10, 10 - paint.ascent(), paint);
        canvas.save();
        //------
        canvas.restore();
        return newBitmap;
    }

    //为此图片加上时间戳并保存，返回保存后的路径
    public static String addTimeFlagToPic(String inputSourcePath, boolean isDeleteSource) {
        Bitmap bitmap = BitmapFactory.decodeFile(inputSourcePath);
        // A missing or unreadable file yields an empty string, the same result as a failed save.
        if (bitmap == null) return "";
        int picWidth = bitmap.getWidth();
        int picHeight = bitmap.getHeight();
        Paint paintTime = new Paint();
        Paint paintDate = new Paint();
        paintTime.setColor(Color.RED);
        paintTime.setAntiAlias(true);
        paintDate.setColor(Color.RED);
        paintDate.setAntiAlias(true);
        // A picture 1000 px wide gives a 300 px limit, and the loop below stops at the first size
        // step of 5 whose date text is wider than that.
        float defaultWidth = picWidth * 0.3f;
        boolean isPu = PDAUtils.isPuLanguage();
        SimpleDateFormat st1 = new SimpleDateFormat("HH:mm:ss");
        SimpleDateFormat st2 = new SimpleDateFormat(isPu ? "dd-MM-yyyy" : "yyyy-MM-dd");
        String time1 = st1.format(new Date(System.currentTimeMillis()));
        String time2 = st2.format(new Date(System.currentTimeMillis()));
        float defaultSize = 5;
        //日期文字宽度增长到图片宽度的30%为止
        while (paintDate.measureText(time2) <= defaultWidth && defaultSize > 0) {
            defaultSize += 5;
            paintDate.setTextSize(defaultSize);
        }
        // The time line reuses the final date size, so both lines are drawn at the same text size.
        paintTime.setTextSize(defaultSize);
        Bitmap newBitmap = Bitmap.createBitmap(picWidth, picHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);
        //开始写入
        float offsetX = 50;
        float x1 = (picWidth - paintTime.measureText(time1) - offsetX);
        float y1 = (paintTime.getFontMetrics().descent * 6);
        float x2 = (picWidth - paintDate.measureText(time2) - offsetX);
        float y2 = (paintDate.getFontMetrics().descent);
        // Both lines are right-aligned 50 px from the right edge. y1 is six times the descent; the
        // time baseline sits at half of y1 and the date baseline at y1, so the time appears above
        // the date.
        canvas.drawText(time1, x1, 2 * y1 / 4, paintTime);
        canvas.drawText(time2, x2, y1, paintDate);
        canvas.save();
        canvas.restore();
        // The file name is a millisecond timestamp plus the driver id; isDeleteSource is passed to
        // the saver unchanged.
        File file = ScreenSaveUtils.saveBitmapToSdCard(MyApplication.getContext(), newBitmap, isDeleteSource, DateUtils.toDateStr(new Date(), "yyyyMMddHHmmssSSS") + PDAUtils.getDriverId() + ".jpg");
        if (file != null && file.exists()) {
            return file.getAbsolutePath();
        } else {
            return "";
        }
    }

    /**
     * @description: 添加水印，水印图标定位在右边底部
     * @param dp2PxOffsetX  水印距右边的偏移量(dp)
     * @param dp2PxOffsetY  水印距底部的偏移量(dp)
     */
    public static Bitmap createWaterMaskRightBottom(Context context, Bitmap src, Bitmap watermark, int dp2PxOffsetX, int dp2PxOffsetY) {
        // Offsets are converted from dp to px and counted from the right and bottom edges. For
        // example, a 1000x800 source, a 200x100 mark and 10 dp at density 2 place the mark at left
        // 780, top 680.
        return createWaterMaskBitmap(src, watermark, src.getWidth() - watermark.getWidth() - dp2px(context, dp2PxOffsetX),
                src.getHeight() - watermark.getHeight() - dp2px(context, dp2PxOffsetY));
    }

    //在原始图片上添加水印
    private static Bitmap createWaterMaskBitmap(Bitmap src, Bitmap watermark, int paddingLeft, int paddingTop) {
        // A null source returns null without drawing anything.
        if (src == null) {
            return null;
        }
        int width = src.getWidth();
        int height = src.getHeight();
        Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(src, 0, 0, null);
        canvas.drawBitmap(watermark, paddingLeft, paddingTop, null);
        canvas.save();
        canvas.restore();
        return newBitmap;
    }

    //dp转px
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel; for example, 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

}
