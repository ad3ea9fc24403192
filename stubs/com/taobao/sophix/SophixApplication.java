// Stand-in for Aliyun Sophix (com.taobao.sophix, not served here): the stub application that starts the app's real one, named by @SophixEntry.
package com.taobao.sophix;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import java.lang.reflect.Method;

public abstract class SophixApplication extends Application {

    private Application mRealApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        mRealApplication = createRealApplication();
        mRealApplication.onCreate();
    }

    /** Creates the class named by the @SophixEntry on a nested class and gives it this base context. */
    private Application createRealApplication() {
        for (Class<?> type = getClass(); type != null; type = type.getSuperclass()) {
          for (Class<?> nested : type.getDeclaredClasses()) {
            SophixEntry entry = nested.getAnnotation(SophixEntry.class);
            if (entry != null) {
                try {
                    Application application = (Application) entry.value().getDeclaredConstructor().newInstance();
                    Method attach = Application.class.getDeclaredMethod("attach", Context.class);
                    attach.setAccessible(true);
                    attach.invoke(application, getBaseContext());
                    return application;
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot start " + entry.value().getName(), e);
                }
            }
          }
        }
        throw new IllegalStateException("no @SophixEntry class in " + getClass().getName());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mRealApplication != null) {
            mRealApplication.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mRealApplication != null) {
            mRealApplication.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (mRealApplication != null) {
            mRealApplication.onTrimMemory(level);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (mRealApplication != null) {
            mRealApplication.onTerminate();
        }
    }
}
