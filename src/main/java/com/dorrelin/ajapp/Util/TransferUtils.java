package com.dorrelin.ajapp.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 功能描述：转换工具类
 */
public class TransferUtils {

    /**
     * 字节单位换算常量
     */
    private final static int KB = 1000;          //定义KB的计算常量
    /**
     * KB, MB and GB are decimal powers of 1000, not 1024, so tranBytes reports 1,000,000 bytes as
     * "1.00MB"; GB still fits in an int.
     */
    private final static int MB = 1000000;  //定义MB的计算常量
    private final static int GB = 1000000000;//定义GB的计算常量

    /**
     * 图片路径分割方法
     *
     * @param str 包含分隔符的路径字符串
     * @return List
     */
    public static List<String> picStringToList(String str) {
        // Null and "" both give an empty mutable list rather than a list holding one empty string.
        if (str == null || str.equals("")) { //如果未添加图片，返回一个空列表
            return new ArrayList<>();
        } else {
            // The regex escapes '$', so "a.png$b.png" yields [a.png, b.png]. String.split drops
            // trailing empty pieces, and copying into an ArrayList makes the fixed-size
            // Arrays.asList result growable.
            return new ArrayList<>(Arrays.asList(str.split("\\$")));
        }
    }

    /**
     * 汉字转Unicode
     *
     * @param gbString 汉字字符串
     * @return Unicode字符串
     */
    public static String toUniCode(String gbString) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int index = 0; index < gbString.length(); index++) {
            //依次获取字符串中的char。
            char c = gbString.charAt(index);
            //转换为十六进制字符串
            String unicode = Integer.toHexString(c);
            //不足4位时补足为4位
            while (unicode.length() < 4) {
                unicode = "0" + unicode;
            }
            //拼接“\\u”前缀
            stringBuilder.append("\\u").append(unicode);
        }
        return stringBuilder.toString();
    }

    /**
     * UniCode转汉字
     *
     * @param gbString UniCode字符串
     * @return 汉字字符串
     */
    public static String toString(String gbString) {
        StringBuilder stringBuilder = new StringBuilder();
        String[] hex = gbString.split("\\\\u");
        for (int i = 1; i < hex.length; i++) {
            // Each piece must be pure hex, because any text after the digits makes parseInt throw
            // NumberFormatException.
            int index = Integer.parseInt(hex[i], 16);
            stringBuilder.append((char) index);
        }
        return stringBuilder.toString();
    }

    /**
     * 保留3位小数（四舍五入）
     * @param count 原始浮点数
     * @return      保留3位小数后的浮点数
     */
    public static Double str2Money(double count) {
        // Round-trips through a formatted string to round to three decimals, e.g. 1.23456 becomes
        // 1.235. Locale.ENGLISH keeps '.' as the separator so parseDouble can read the string
        // back.
        return Double.parseDouble(String.format(Locale.ENGLISH,"%.3f", count));
    }

    /**
     * 字节流量转换方法
     * @param bytes 原始字节流量
     * @return      转换后的带单位字符串
     */
    public static String tranBytes(long bytes){
        // The two required decimals mean 1500 bytes prints as "1.50KB". The optional integer
        // digits never yield a bare ".xx" here, because every value scaled by this pattern is at
        // least 1.
        DecimalFormat format = new DecimalFormat("###.00");//设置格式
        // Integer division picks the largest unit that gives a value of at least 1. For example,
        // 2,500,000 bytes gives 0 for GB but 2 for MB, so it is shown as "2.50MB".
        if(bytes/GB>=1){
            //如果流量在GB级
            return format.format((double) bytes/GB)+"GB";
        }else if(bytes/MB>=1){
            //如果流量在MB级 保留两位小数
            return format.format((double) bytes/MB)+"MB";
        }else if(bytes/KB>=1){
            //如果流量在KB级 保留两位小数
            return format.format((double) bytes/KB)+"KB";
        }else{
            //如果流量在B级 取整
            return bytes+"B";
        }
    }

    /**
     * 根据URI获取图片绝对路径
     */
    public static String uri2ImagePath(Activity context, Uri imageUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        // Do not call Cursor.close() on a cursor obtained using this method,
        // because the activity will do that for you at the appropriate time
        Cursor cursor = context.managedQuery(imageUri, proj, null,
                null, null);
        // getColumnIndexOrThrow throws IllegalArgumentException when the result has no DATA
        // column.
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * 适配各种Uri转换为文件地址
     */
    public static String uri2FilePath(Context mcontext, Uri uri) {
        if (uri == null) {
            return null;
        }
        String path = null;
        // file: URIs already carry the filesystem path, so it is returned without any query.
        if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
            return path;
        }
        if ("content".equals(uri.getScheme())) {

            String wholeID = uri.getAuthority();
            String id = "";

            // For external-storage document URIs, the text after the first ':' is treated as a
            // path under the external storage root, e.g. ".../primary:DCIM/a.jpg" gives
            // <root>/DCIM/a.jpg.
            if (wholeID.startsWith("com.android.externalstorage")) {
                path= Environment.getExternalStorageDirectory() + "/"
                        + uri.getPath().split(":")[1];
            }else {

                if (wholeID.equals("media")) {
                    wholeID = uri.toString();
                    id = wholeID.substring(wholeID.lastIndexOf('/') + 1);

                } else if (wholeID.startsWith("com.android.providers")) {
                    wholeID = DocumentsContract.getDocumentId(uri);
                    // A document ID such as "image:42" yields "42". IDs without a colon, and
                    // authorities that match no branch, leave id as "" for the query below.
                    id = wholeID.contains(":") ? wholeID.split(":")[1] : "";
                }
                String[] column = { MediaStore.Files.FileColumns.DATA };
                String sel = MediaStore.Files.FileColumns._ID + "=?";
                // Every content case except external storage resolves the ID by querying the
                // external Files table on its _ID column and reading the DATA path.
                Cursor cursor = mcontext.getContentResolver().query(
                        MediaStore.Files.getContentUri("external"), column,
                        sel, new String[] { id }, null);

                if (cursor != null) {
                    cursor.moveToFirst();
                    // A failed read, such as a missing column, yields null, and the cursor is
                    // closed in every case.
                    try {
                        int columnIndex = cursor.getColumnIndex(column[0]);
                        path = cursor.getString(columnIndex);
                    } catch (Exception e) {
                        path=null;
                    } finally {
                        cursor.close();
                    }
                }
            }
        }
        // The result is null when the scheme is neither file nor content, or when the query
        // returned no cursor.
        return path;
    }

    public static InputStream uriToStream(Context context, Uri uri){
        // Returns null when the provider cannot open the URI; the caller owns any stream returned
        // and must close it.
        InputStream is = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return is;
    }

    /**
     * Same contract as uriToStream, but for a filesystem path: null if the file cannot be opened.
     */
    public static InputStream path2Stream(String path) {
        try {
            return new FileInputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取 App 签名的 md5 值
     */
    public static String getSignMd5Str(Context context) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            android.content.pm.Signature[] signs = packageInfo.signatures;
            // Only the first signature is hashed; "" is returned when the package lookup throws
            // NameNotFoundException.
            android.content.pm.Signature sign = signs[0];
            String signMd5 = encryptionMD5(sign.toByteArray());
            return signMd5;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Md5 加密
     */
    public static String encryptionMD5(byte[] byteStr) {
        MessageDigest messageDigest;
        StringBuffer md5StrBuff = new StringBuffer();
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(byteStr);
            byte[] byteArray = messageDigest.digest();
            for (int i = 0; i < byteArray.length; i++) {
                // Each byte is masked to 0-255 and padded to two hex digits, so 0x0A gives "0a"
                // and a 16-byte digest gives 32 lowercase characters. If MD5 is unavailable, the
                // result is "".
                if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                    md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
                } else {
                    md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5StrBuff.toString();
    }

    /**
     * 复制文本到剪贴板
     * @param mContext  上下文
     * @param copyText  要复制的文本
     */
    public static void copyContent(Context mContext, String copyText) {
        // 获取系统剪贴板
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建一个剪贴数据集，包含一个普通文本数据条目
        ClipData clipData = ClipData.newPlainText("Label", copyText);
        // 把数据集设置（复制）到剪贴板
        clipboard.setPrimaryClip(clipData);
    }

    public static void showDialog(Context mContext, String msg, DialogInterface.OnClickListener listener) {
        //创建提示窗口
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
        dialogBuilder.setMessage(msg);
        dialogBuilder.setPositiveButton("确定", listener);
        // A null listener on the cancel button just dismisses the dialog, so only the confirm
        // button reaches the caller.
        dialogBuilder.setNegativeButton("取消", null);
        dialogBuilder.create().show();
    }

    /**
     * 判断包名是否存在
     * @param context   上下文
     * @param pkname    待查询包名
     * @return          返回查询结果
     */
    public static boolean checkApk(Context context, String pkname) {
        // A null or empty name answers false without asking the package manager.
        if (pkname == null || "".equals(pkname)) {
            return false;
        }
        try {
            //注意此处传参
            context.getPackageManager().getApplicationInfo(pkname, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
