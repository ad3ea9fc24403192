/*
 * Static helpers backed by an Application saved by init. They cover unit conversion from cached
 * display metrics, resource lookup, view-tree flattening, string/list conversion and JSON
 * escaping, package-manager queries for installed apps, and main-thread dispatch. init must run
 * before the methods that read mApplication, mDm or mDensity. mainHandler is bound to the main
 * looper when the class loads, independently of init.
 */
package com.dorrelin.ajapp.Util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.dorrelin.ajapp.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GlobalUtil {
    public static Application mApplication;
    public static DisplayMetrics mDm;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Calling init again replaces the cached application and metrics, and later conversions use
     * the new density.
     */
    public static void init(@NonNull Application application) {
        mApplication = application;
        mDm = mApplication.getResources().getDisplayMetrics();
        mDensity = mDm.density;
    }
    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel: at density 2.75, 10dp
     * gives 27.5 + 0.5 = 28. Before init, mDensity is 0, so this returns 0 instead of failing.
     */
    public static int dp2px(float dpVal) {
        return (int) (mDensity * dpVal + 0.5f);
    }

    public static float mDensity;
    /**
     * Uses scaledDensity, so the user's font scale affects the result, rounded like dp2px. Unlike
     * dp2px, it dereferences mDm and throws NullPointerException if init has not run.
     */
    public static int sp2px(float dpVal) {
        return (int) (dpVal * mDm.scaledDensity + 0.5f);
    }
    public static int getResColor(@ColorRes int colorRes) {
        return mApplication.getResources()
                .getColor(colorRes);
    }
    public static String getResString(@StringRes int stringRes) {
        return mApplication.getResources()
                .getString(stringRes);
    }
    /**
     * 获取字符串。
     *
     * @param stringRes 字符串资源id。
     *
     * @param formatArgs 字符串替换需要的参数（字符串中带%s%d类似的）。
     *
     * @return 替换后的字符串。
     */
    public static String getResString(@StringRes int stringRes, Object... formatArgs) {
        return mApplication.getResources()
                .getString(stringRes, formatArgs);
    }

    public static void runDebug(Runnable runnable){
    }

    /**
     * Pre-order and depth-first, with the parent itself excluded. For children A (holding A1) and
     * B, the result is A, A1, B.
     */
    public static List<View> getAllViews(ViewGroup parent) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            views.add(child);
            if (child instanceof ViewGroup) {
                List<View> childViews = getAllViews((ViewGroup) child);
                views.addAll(childViews);
            }
        }
        return views;
    }

    /**
     * Joins elements with String.valueOf semantics, so null elements appear as "null". For [1, 2,
     * 3] with "," the result is "1,2,3". A list that ValidationUtil treats as empty yields "".
     */
    public static <T> String list2StringWithSeparator(List<T> stringList, String separator) {
        StringBuilder stringBuilder = new StringBuilder();
        if (!ValidationUtil.isEmpty(stringList)) {
            for (int i = 0; i < stringList.size(); i++) {
                if (i > 0) {
                    stringBuilder.append(separator);
                }
                stringBuilder.append(stringList.get(i));
            }
        }
        return stringBuilder.toString();
    }
    /**
     * The contains check is literal, but split treats separator as a regular expression, so
     * characters like '.' or '|' need escaping. Trailing empty parts are dropped: "a,b," with ","
     * gives [a, b]. Null or empty input gives an empty list.
     */
    public static List<String> stringToStringList(String string, String separator) {
        List<String> stringList = new ArrayList<>();
        if (TextUtils.isEmpty(string)) {
            return stringList;
        }
        if (string.contains(separator)) {
            String[] array = string.split(separator);
            stringList.addAll(Arrays.asList(array));
        } else {
            stringList.add(string);
        }
        return stringList;
    }
    public static String noneNullStr(String str) {
        return ValidationUtil.isEmpty(str) ? "" : str;
    }

    /**
     * Escapes the quote, backslash and slash characters and the \b \f \n \r \t controls. Every
     * other character, including other control characters, passes through unchanged; for example,
     * a"b becomes a\"b. Null input returns null.
     */
    public static String jsonEscape(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            switch (c) {
                case '"':
                    sb.append("\\\"");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                case '/':
                    sb.append("\\/");
                    break;
                case '\b':
                    sb.append("\\b");
                    break;
                case '\f':
                    sb.append("\\f");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    public static class AppInfo {

        private String packageName;
        // 应用程序名称
        private String appName;

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

    }

    /**
     * Matches only the list from loadAllApplication, so an installed system app, or one without a
     * launcher activity, reports false. Each call queries the package manager again.
     */
    public static boolean isAvilible(String pkgName) {
        List<AppInfo> appList = loadAllApplication();
        for (AppInfo mAppInfo : appList) {
            if (mAppInfo.getPackageName().equals(pkgName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Queries activities that answer MAIN with the LAUNCHER category. An app with several launcher
     * activities is added once per activity, so the list can hold duplicate packages.
     */
    public static List<AppInfo> loadAllApplication(){
        PackageManager mPackageManager = mApplication.getPackageManager();
        List<AppInfo> mAppList = new ArrayList<>();

        Intent mIntent = new Intent(Intent.ACTION_MAIN, null);
        mIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> mResolveInfos = mPackageManager.queryIntentActivities(mIntent,0);
        for (ResolveInfo reInfo : mResolveInfos) {
            String pkgName = reInfo.activityInfo.applicationInfo.packageName;

            ApplicationInfo mAppInfos = reInfo.activityInfo.applicationInfo;
            // 跳过系统应用及已更新的系统应用
            if ((mAppInfos.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) > 0) {
                continue;
            }

            AppInfo tmpInfo =new AppInfo();
            tmpInfo.setPackageName(pkgName);
            String appLabel = mAppInfos.loadLabel(mPackageManager).toString();
            tmpInfo.setAppName(appLabel);
            reInfo.loadIcon(mPackageManager);
            mAppList.add(tmpInfo);
        }
        return mAppList;
    }

    /**
     * 判断一个应用是否安装
     *
     * @param context 上下文信息
     * @param packageName 包名
     * @return true表示已安装，false表示未安装
     */
    public static boolean isAppInstall(Context context, String packageName) {
        // Unlike isAvilible, this scans every installed package, system apps included. packageName
        // must be non-null, because equals is called on it.
        List<PackageInfo> packageInfos = context.getPackageManager()
                .getInstalledPackages(0);
        if (packageInfos.size() == 0) {
            return false;
        }
        for (int i = 0; i < packageInfos.size(); i++) {
            String pk = packageInfos.get(i).packageName;
            if (packageName.equals(pk)) {
                return true;
            }
        }
        return false;
    }
    /**
     * 用户输入的邮编补齐为全邮编
     *
     * @param zipcode 邮编
     */
    public static String formatZipcode(String zipcode) {
        // Inserts a hyphen after the fifth character, so "123456789" becomes "12345-6789". Input
        // of five or fewer characters is returned as is.
        if (TextUtils.isEmpty(zipcode)) {
            return "";
        }
        if (zipcode.length() <= 5) {
            return zipcode;
        }
        return zipcode.substring(0, 5) + "-" + zipcode.substring(5);
    }

    /**
     * 设置radio group是否可点击。<p>
     * <p>
     * radio group的setEnable无效。
     *
     * @param radioGroup radio组。
     *
     * @param enable      是否可点击。
     */
    public static void setRadioGroupAllChildEnable(RadioGroup radioGroup, boolean enable) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(enable);
        }
    }


    /**
     * On the main thread r finishes before this returns; elsewhere it is queued and runs later,
     * after this returns.
     */
    public static void runOnUIThread(Runnable r){
        if (Looper.myLooper() == Looper.getMainLooper()){
            // UI线程
            r.run();
        }else{
            // 非UI线程
            mainHandler.post(r);
        }
    }

    /**
     * The request is tied to the ImageView's context, and the loading drawable shows until the
     * image arrives.
     */
    public static void loadImg(ImageView img,String url){
        Glide.with(img.getContext())
                .load(url)
                .placeholder(R.drawable.ic_pic_loading)
                .into(img);
    }

}
