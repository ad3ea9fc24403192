/*
 * Shrinks image files in place by re-encoding them as JPEG. compressFile decodes a file and
 * rewrites it at a given quality, then calls itself at quality 80 while the file is over
 * MAX_FILE_SIZE and attempts remain. compressImg works in KB against a caller-given limit: it
 * downsamples the image so its longer side nears 600 px, steps JPEG quality down until the bytes
 * fit, and then saveBitmap overwrites the original path.
 */
package com.dorrelin.ajapp.Util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CompressUtils {
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes; compressFile compares file.length() against this after
     * each pass to decide whether to run another.
     */
    public static final int MAX_FILE_SIZE = 5 * 1024 * 1024; //文件长度上限5M
    /**
     * Evaluated when the class loads, so GlobalUtil.mApplication must already be set before
     * CompressUtils is first touched.
     */
    private static final String compressOutFilePath = GlobalUtil.mApplication.getCacheDir() + "img"; //图片压缩后的存储目录

    /**
     * 使用递归的方式直到压缩文件等于小于5M或者压缩次数用完
     * @param file               压缩的文件对象
     * @param compressFileTimes  压缩最大次数
     */
    public static void compressFile(File file, int compressFileTimes) {
        // The first pass always encodes at JPEG quality 50.
        int curFileLength = 50;
        compressFile(curFileLength, file, compressFileTimes);
    }

    /**
     * 压缩指定的文件
     *
     * @param curFileLength      压缩质量(1-100)
     * @param file               压缩的文件对象
     * @param compressFileTimes  压缩最大次数
     */
    public static void compressFile(int curFileLength, File file, int compressFileTimes) {
        // Quality outside 1-100 is reset, so 0 or 150 both become 50.
        if (curFileLength <= 0
                || curFileLength > 100) {
            // 如果发现意外, 则强制将压缩质量设置为50
            curFileLength = 50;
        }
        // Each recursive call passes compressFileTimes - 1, so a value of 3 gives at most three
        // passes: quality 50, then 80, then 80.
        if (compressFileTimes <= 0) {
            // 当压缩次数使用完成的时候，则直接返回结果
            return;
        }

        String inputUrl = file.getAbsolutePath();

        // decodeFile returns null when the file can't be decoded. The file is then left untouched
        // and the error is logged.
        Bitmap bitmap = BitmapFactory.decodeFile(inputUrl);
        if (bitmap == null) {
            Log.e("TAG_ME", "文件压缩出错: 无法解码 " + inputUrl);
            return;
        }
        FileOutputStream fs = null;
        try {
            // Opening the stream truncates the file, which is why the whole bitmap is decoded into
            // memory first.
            fs = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, curFileLength, fs);
            Log.e("TAG_ME", "文件压缩后大小: " + file.length());

            fs.flush();
            fs.close();

            // Checked after close so the length covers all written bytes; later passes re-encode
            // the already compressed file at quality 80.
            if (file.length() > MAX_FILE_SIZE) {
                // 递归继续压缩
                compressFile(80, file, compressFileTimes - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAG_ME","文件压缩出错: "+e);
            // file.length() here is whatever was written before the failure.
            FileUtils.writeLogToFile("[CompressUtils]文件压缩出错_文件原路径:" + file.getAbsolutePath() + "_文件原大小：" + file.length());
        } finally {
            // Closes the stream when an exception skipped the close in the try block; on the
            // normal path it is already closed and a second close does nothing.
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static void compressImg(int standard,File file){
        // Sizes are compared in whole KB by integer division: with standard 200, a 204,800-byte
        // file gives 200 and is left alone, while 205,824 bytes gives 201 and is compressed.
        if(file.length()/1024<=standard) {
            return ;
        }else {
            Log.e("TAG_ME", "文件压缩前大小: " + file.length()/1024);
        }

        String outputFilePath = file.getAbsolutePath();

        Bitmap sourceBitmap = BitmapFactory.decodeFile(outputFilePath);

        sourceBitmap = compressImg(standard,sourceBitmap);
        // saveBitmap encodes the returned bitmap again at quality 100, so the size on disk can
        // differ from the size compressImageQuality reached.
        saveBitmap(sourceBitmap,outputFilePath);
        Log.e("TAG_ME","文件压缩后大小: "+file.length()/1024);
    }

    /**
     * 先在多个维度上压缩: 在像素上进行压缩，而后在质量上进行压缩
     * @param sourceBitmap
     * @return
     */
    private static Bitmap compressImg(int standard,Bitmap sourceBitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        // Encodes at quality 100 only to measure; above 1024 KB the buffer is cleared and refilled
        // at quality 50 before sampling.
        sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

        if (outputStream.toByteArray().length / 1024 > 1024) {
            outputStream.reset();
            // 这里压缩50%
            sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);
        }

        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(outputStream.toByteArray());

        BitmapFactory.Options newOpts = new BitmapFactory.Options();

        // 只读取图片尺寸，此时把options.inJustDecodeBounds 设为true
        newOpts.inJustDecodeBounds = true;
        // Fills outWidth and outHeight without allocating pixels, which consumes this stream.
        BitmapFactory.decodeStream(byteArrayInputStream, null, newOpts);
        // 此时返回bitmap为null
        newOpts.inJustDecodeBounds = false;

        int width = newOpts.outWidth;
        int height = newOpts.outHeight;

        // The sample size is the longer side divided by 600, truncated: a 3000x2000 image gives
        // 3000 / 600 = 5, and BitmapFactory may round that down to a power of two, giving 4.
        int sampleImgSize = 600;
        int be = 1;
        if (width >= height && width > sampleImgSize) {
            be = (int) (newOpts.outWidth / (float)sampleImgSize);
        } else if (width <= height && height > sampleImgSize) {
            be = (int) (newOpts.outHeight / (float)sampleImgSize);
        }

        if (be <= 0) be = 1;
        newOpts.inSampleSize = be;
        // A fresh stream is needed because the bounds-only decode already read the first one to
        // its end.
        byteArrayInputStream = new ByteArrayInputStream(outputStream.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(byteArrayInputStream, null, newOpts);

        return compressImageQuality(standard,bitmap);
    }

    // 这里是质量压缩的方法
    private static Bitmap compressImageQuality(int standard,Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 90;
        int length = baos.toByteArray().length/1024;
        // Picks a starting quality by size: for example 4500 KB falls in the over-4000 tier and is
        // re-encoded at 20, while 1500 KB keeps the quality-100 bytes.
        if (length>5000){
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, 10, baos);
        }else if (length>4000){
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, 20, baos);
        }else if (length>3000){
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        }else if (length>2000){
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        }

        // Tries qualities 90, 80, ... 0 from the source bitmap until the bytes are at most
        // standard KB; after the quality-0 pass options becomes -10 and the loop ends even if
        // still too large.
        while (baos.toByteArray().length / 1024 > standard && options >= 0) { // 循环判断压缩后图片是否大于standard kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10; // 每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        // Decoding back to a Bitmap gives pixels again, so the caller must re-encode to get a
        // file.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    //存储文件到指定路径
    public static boolean saveBitmap(Bitmap b, String strFileName) {
        try {
            File file=new File(strFileName);
            // The old file is deleted and recreated before writing at quality 100; any IOException
            // makes the method return false.
            if (file.exists()){
                file.delete();
            }
            file.createNewFile();

            FileOutputStream fileOutputStream = new FileOutputStream(file);
            b.compress(Bitmap.CompressFormat.JPEG, 100,fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();

            return true;
        } catch ( IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
