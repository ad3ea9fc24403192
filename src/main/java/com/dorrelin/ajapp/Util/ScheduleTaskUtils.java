/*
 * Runs an hourly background check over three kinds of stored records loaded through DataUtils and
 * builds a reminder text in the order big-seller packages, small-seller packages, then signature
 * bags. It picks one record's scan time by a fixed priority, and if that time is more than an hour
 * old it posts to the UI thread to show a TimeTaskDialog on the top activity. The static
 * taskDialog allows only one reminder at a time; it is cleared by the dialog's close callback, by
 * a failed show, or by setTaskDialogNull. Nothing runs until init is called.
 */
package com.dorrelin.ajapp.Util;

import android.util.Log;

import cn.hutool.core.util.StrUtil;

import com.dorrelin.ajapp.Bean.ApartFastPkgData;
import com.dorrelin.ajapp.Bean.FastPkgData;
import com.dorrelin.ajapp.Bean.SignBagData;
import com.dorrelin.ajapp.Dialog.TimeTaskDialog;
import com.dorrelin.ajapp.R;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 定时任务
 */

public class ScheduleTaskUtils {

    /**
     * Non-null while a reminder dialog is up; showTaskDialog will not open another until this is
     * cleared.
     */
    public static TimeTaskDialog taskDialog;

    /**
     * Lets other code release the guard so the next hourly run can show a dialog; it also shows a
     * short toast.
     */
    public static void setTaskDialogNull(){
        ToastUtils.showShort("触发置空！");
        taskDialog = null;
    }

    /**
     * Each init call creates a new executor and overwrites this field.
     */
    public static ScheduledExecutorService taskSchedule;

    public static void init(){
        startSchedule();
    }

    private static void startSchedule() {
        taskSchedule = Executors.newSingleThreadScheduledExecutor();

        // With a fixed delay of one hour, the first run comes one hour after init and each later
        // run one hour after the previous run ends. An exception thrown from this task stops all
        // later runs.
        taskSchedule.scheduleWithFixedDelay(() -> {
            List<FastPkgData> allFastPkgData = DataUtils.findAllFastPkgData();
            List<FastPkgData> fastPkgDataNoSignUrl = new ArrayList<>();
            List<FastPkgData> fastPkgDataNoBagNumber = new ArrayList<>();
            // A record blank in both fields lands in both lists, so the two lists can overlap.
            for (FastPkgData data :
                    allFastPkgData) {
                if(StrUtil.isBlank(data.getSignUrl())){
                    fastPkgDataNoSignUrl.add(data);
                }
                if(StrUtil.isBlank(data.getBagNumber())){
                    fastPkgDataNoBagNumber.add(data);
                }
            }

            //查小卖家
            List<ApartFastPkgData> apartFastPkgData = DataUtils.findApartFastPkg();
            List<ApartFastPkgData> apartFastPkgDataNoSignUrl = new ArrayList<>();
            for (ApartFastPkgData data :
                    apartFastPkgData) {
                if(StrUtil.isBlank(data.getSignUrl())){
                    apartFastPkgDataNoSignUrl.add(data);
                }
            }
            //查签名
            List<SignBagData> allSignBagData = DataUtils.findAllSignBag();

            //提醒内容：大卖家 -> 小卖家 -> 签名
            StringBuilder content = new StringBuilder();
            // The content starts empty, so the first non-empty section is appended bare and every
            // later one is preceded by a blank line.
            if(allFastPkgData.size() != 0){
                if(content.toString().equals("")){
                    content.append(getBigContent(allFastPkgData,fastPkgDataNoSignUrl,fastPkgDataNoBagNumber));
                }else{
                    content.append("\n\n");
                    content.append(getBigContent(allFastPkgData,fastPkgDataNoSignUrl,fastPkgDataNoBagNumber));
                }
            }
            if(apartFastPkgData.size() != 0){
                if(content.toString().equals("")){
                    content.append(getSmallContent(apartFastPkgData, apartFastPkgDataNoSignUrl));
                }else{
                    content.append("\n\n");
                    content.append(getSmallContent(apartFastPkgData, apartFastPkgDataNoSignUrl));
                }
            }
            if(allSignBagData.size() != 0){
                if(content.toString().equals("")){
                    content.append(getSignContent(allSignBagData));
                }else{
                    content.append("\n\n");
                    content.append(getSignContent(allSignBagData));
                }
            }

            //优先取未签名包裹的扫描时间
            String fastScanTime = "";
            // Takes the first element of the first non-empty list in priority order and records
            // which list it came from as type "0" to "4". Example: no unsigned big-seller packages
            // but one unsigned small-seller package gives that package's scan time with type "1".
            String type = "0";
            if(fastPkgDataNoSignUrl.size() != 0){
                //签名是空的，优先检测
                fastScanTime = fastPkgDataNoSignUrl.get(0).getPackageScanTime();
                type = "0";
            }else if(apartFastPkgDataNoSignUrl.size() != 0){
                fastScanTime = apartFastPkgDataNoSignUrl.get(0).getPackageScanTime();
                type = "1";
            }else if(allSignBagData.size() != 0){
                fastScanTime = allSignBagData.get(0).getScanTime();
                type = "2";
            }else if(allFastPkgData.size() != 0){
                fastScanTime = allFastPkgData.get(0).getPackageScanTime();
                type = "3";
            }else if(apartFastPkgData.size() != 0){
                fastScanTime = apartFastPkgData.get(0).getPackageScanTime();
                type = "4";
            }

            //没有数据就不提示
            if(fastScanTime.equals("")) return;

            //和现在差距多少
            String nowTime = TimeUtils.getNowString();
            // Compared below against 60*60*1000 = 3,600,000, one hour in milliseconds.
            long diff = DateUtils.getDiffTime(fastScanTime, nowTime);

            if(diff > (60 * 60 * 1000)){
                //超过1小时！
                FileUtils.writeLogToFile("超时提醒弹窗..." + "包裹时间：" + fastScanTime + "--现在时间：" +
                        TimeUtils.getNowString() + "--时间差：" + DateUtils.getDiffTime(fastScanTime,nowTime));
                // Copied into effectively final locals so the UI-thread lambda can capture them.
                String dialogContent = content.toString();
                String dialogType = type;
                // The dialog is a fragment shown through a FragmentManager, so it must be shown on
                // the main thread, not on the scheduler thread.
                ThreadUtils.runOnUiThread(() -> showTaskDialog(dialogContent, dialogType));
            }else{
                FileUtils.writeLogToFile("超时弹窗失败..." + "包裹时间：" + fastScanTime + "--现在时间：" +
                        TimeUtils.getNowString() + "--时间差：" + DateUtils.getDiffTime(fastScanTime,nowTime));
            }
            Log.e("TAG_ME","Over...");
        }, 1, 1, TimeUnit.HOURS); //每小时扫描一次
    }

    /**
     * Skips showing when there is no top activity, when the top activity is named LoginActivity,
     * or when a reminder is already up. A skipped reminder is not retried until the next hourly
     * run.
     */
    public static void showTaskDialog(String content, String type){
        if(AppManager.getInstance().getTopActivity() == null){
            Log.e("TAG_ME","当前无栈顶Activity，不弹窗！");
            return;
        }

        if(AppManager.getInstance().getTopActivity().getClass().getSimpleName().equals("LoginActivity")){
            Log.e("TAG_ME","当前处于Login界面，不弹窗！");
            return;
        }

        if(taskDialog != null){
            Log.e("TAG_ME","当前taskDialog != null");
            return;
        }

        Log.e("TAG_ME", "taskDialog:栈顶Activity：" + AppManager.getInstance().getTopActivity().getClass().getSimpleName());
        // The close callback clears the guard so a later run may show a new reminder.
        taskDialog = new TimeTaskDialog(content, type, () -> {
            Log.e("TAG_ME", "回调关闭弹窗");
            taskDialog = null;
        });
        // show() can throw IllegalStateException when the activity state no longer allows fragment
        // commits; the guard is reset so future reminders are not blocked.
        try {
            taskDialog.show(AppManager.getInstance().getTopActivity().getSupportFragmentManager(), "TimeTaskDialog");
        } catch (IllegalStateException e) {
            Log.e("TAG_ME", "弹窗显示失败", e);
            taskDialog = null;
        }
    }

    /**
     * Picks the message by which gaps exist: both signature and bag number missing, only
     * signature, only bag number, or neither. The caller only calls it with a non-empty list, so
     * "ERROR" is not reached from there.
     */
    private static String getBigContent(List<FastPkgData> allFastPkgData, List<FastPkgData> fastPkgDataNoSignUrl, List<FastPkgData> fastPkgDataNoBagNumber) {
        Log.e("TAG_ME", "大卖家Size:" + allFastPkgData.size() + "--" +
                fastPkgDataNoSignUrl.size() + "--" + fastPkgDataNoBagNumber.size());
        if (allFastPkgData.size() > 0 && fastPkgDataNoSignUrl.size() > 0 && fastPkgDataNoBagNumber.size() > 0) {
            return StringUtils.getString(R.string.s_more_than_one_s_c_u);
        } else if (allFastPkgData.size() > 0 && fastPkgDataNoSignUrl.size() > 0) {
            return StringUtils.getString(R.string.s_more_than_one_s_u);
        } else if (allFastPkgData.size() > 0 && fastPkgDataNoBagNumber.size() > 0) {
            return StringUtils.getString(R.string.s_more_than_one_c_u);
        } else if (allFastPkgData.size() > 0) {
            return StringUtils.getString(R.string.s_more_than_one_u);
        } else {
            return "ERROR";
        }
    }

    /**
     * Same scheme for small-seller packages, with signature as the only checked field.
     */
    private static String getSmallContent(List<ApartFastPkgData> apartFastPkgData, List<ApartFastPkgData> apartFastPkgDataNoSignUrl) {
        Log.e("TAG_ME", "小卖家Size:" + apartFastPkgData.size() + "--" + apartFastPkgDataNoSignUrl.size());
        if (apartFastPkgData.size() > 0 && apartFastPkgDataNoSignUrl.size() > 0) {
            return StringUtils.getString(R.string.s_small_more_than_one_s_u);
        } else if (apartFastPkgData.size() > 0) {
            return StringUtils.getString(R.string.s_small_more_than_one_u);
        } else {
            return "ERROR";
        }
    }

    private static String getSignContent(List<SignBagData> allSignBagData) {
        Log.e("TAG_ME", "签名Size:" + allSignBagData.size());
        if (allSignBagData.size() > 0) {
            return StringUtils.getString(R.string.s_sign_more_than_one);
        } else {
            return "ERROR";
        }
    }
}
