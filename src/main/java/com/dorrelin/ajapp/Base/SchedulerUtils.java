/*
 * Static holder for one single-thread scheduled executor and a last-operation timestamp.
 * getInstance, clearExecutor and stopQuitScheduler all work on the shared executorService field,
 * so whatever one creates, another may shut down.
 */
package com.dorrelin.ajapp.Base;

import android.content.Context;

import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.blankj.utilcode.util.AppUtils;

import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class SchedulerUtils {
    /**
     * Public and static, so callers can reach the current executor directly. It is null after
     * clearExecutor.
     */
    public static ScheduledExecutorService executorService;
    // 上次操作时间戳
    private static long lastOperationTime;

    public SchedulerUtils() {

    }

    /**
     * Every call shuts the previous executor down and replaces it with a new one.
     */
    public static ScheduledExecutorService getInstance() {
         clearExecutor();
         executorService = Executors.newSingleThreadScheduledExecutor();

        return executorService;
    }

    //关闭定时任务线程池
    public static void clearExecutor(){
        // shutdown refuses new tasks. Nulling the field makes repeated clears harmless and lets
        // getInstance build a fresh executor.
        if(executorService!=null){
            executorService.shutdown();
            executorService=null;
        }
    }

    //更新上次操作的时间戳
    public static void updateTime(long time){
        lastOperationTime=time;
    }
    //重置上次操作的时间
    public static void reLoadTime(){
        lastOperationTime = new Date().getTime();
    }



    /**
     * Compares the simple class name only, so just a class named exactly LoginActivity returns
     * early.
     */
    public static void startQuitScheduler(Context mContext) {
        //登录Activity不进行退出登录倒计时
        if(mContext.getClass().getSimpleName().equals("LoginActivity")){
            return;
        }
    }

    //账号退出登录
    private static void logout() {
        AppUtils.relaunchApp();//关闭应用重启
        FileUtils.writeLogToFile("PDA长时间未操作，退出登录：退出账号为 ："+MmkvUtlis.getInstance().getValues("tag_user_account"));
    }

    public void stopQuitScheduler() {
           clearExecutor();
    }
}
