package com.dorrelin.ajapp.Base;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;

/**
 * Robolectric's test version of the manifest's application: on a device the manifest's content
 * providers start before Application.onCreate (utilcode's provider binds its Utils to the
 * application there); Robolectric starts them only when asked, so they start here first.
 * Retrofit, too, is set up as on a device (call results on the main thread).
 */
public class TestSophixControllApplication extends SophixControllApplication {

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        try {
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo provider : providers) {
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // On a device Retrofit hands call results to the main thread: it picks its Android platform by the VM's
        // name. This JVM's name would give its plain-Java one (results on OkHttp's thread), so Retrofit is set up
        // under the device's name first; nothing else sees that name.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        super.onCreate();
    }
}
