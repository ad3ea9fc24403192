/*
 * Runs background tasks on one shared pool sized to the processor count plus one, created lazily
 * by getInstance.
 */
package com.dorrelin.ajapp.Util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 后台任务线程池
 */
public class ThreadPoolManager {
    private static ThreadPoolManager mInstance;
    private final ThreadPoolExecutor executor;

    private ThreadPoolManager() {
        int cpu = Runtime.getRuntime().availableProcessors();
        // Core and maximum sizes are equal and the queue is unbounded, so with 4 processors at
        // most 5 tasks run at once and the rest wait in order instead of being rejected.
        executor = new ThreadPoolExecutor(cpu + 1, cpu + 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // Idle threads, core ones included, end after 60 seconds, so an unused pool holds no
        // threads.
        executor.allowCoreThreadTimeOut(true);
    }

    public static synchronized ThreadPoolManager getInstance() {
        if (mInstance == null) {
            mInstance = new ThreadPoolManager();
        }
        return mInstance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * 移除尚未开始执行的任务
     */
    public void remove(Runnable runnable) {
        // Works only for the same Runnable object passed to execute and only while it is still
        // queued; a task that is already running is not interrupted.
        executor.remove(runnable);
    }
}
