package com.dorrelin.ajapp.Base;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;

/**
 * Robolectric's test version of the manifest's application: on a device the manifest's content
 * providers start before Application.onCreate (utilcode's provider binds its Utils to the
 * application there); Robolectric starts them only when asked, so they start here first.
 * Retrofit hands a call's answer to the main thread on a device (its Android platform, chosen when the VM
 * is "Dalvik"); here it would see the JVM and answer on OkHttp's thread, so it chooses as on a device.
 * Each test is a fresh start of the app, as a new process on a device: EventBus's default bus starts empty
 * (Robolectric keeps static state between tests, and the screens of earlier tests stay registered on it), and
 * WorkManager is set up anew for it by the manifest's startup provider (else it and its network tracker keep the
 * first test's app).
 * On a device the app's process bears the package's name (the manifest names no other); Robolectric leaves
 * ApplicationInfo.processName null, and WorkManager would take the app for a secondary process and run no work.
 */
public class TestSophixControllApplication extends SophixControllApplication {
    /** The app of the test before: its process has ended, so the schedulers it started stop. */
    private static SophixControllApplication previous;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        getApplicationInfo().processName = getPackageName();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            if (previous != null) {
                java.lang.reflect.Field real = com.taobao.sophix.SophixApplication.class.getDeclaredField("mRealApplication");
                real.setAccessible(true);
                for (String name : new String[] {"logScheduler", "scheduler"}) {
                    java.lang.reflect.Field field = com.dorrelin.ajapp.Base.MyApplication.class.getDeclaredField(name);
                    field.setAccessible(true);
                    java.util.concurrent.ExecutorService scheduler = (java.util.concurrent.ExecutorService) field.get(real.get(previous));
                    if (scheduler != null) {
                        scheduler.shutdownNow();
                    }
                }
            }
            previous = this;
            for (String[] single : new String[][] {{"androidx.startup.AppInitializer", "sInstance"},
                    {"androidx.work.impl.WorkManagerImpl", "sDelegatedInstance"}, {"androidx.work.impl.WorkManagerImpl", "sDefaultInstance"},
                    {"androidx.work.impl.constraints.trackers.Trackers", "sInstance"}}) {
                java.lang.reflect.Field field = Class.forName(single[0]).getDeclaredField(single[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo provider : providers) {
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
