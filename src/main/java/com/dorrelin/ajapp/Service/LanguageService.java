package com.dorrelin.ajapp.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by LoginActivity. The language itself is kept in MMKV (tag_language) and applied by
 * MyApplication and LoginActivity, so the service does nothing more.
 */
public class LanguageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
