// Stand-in for MMKV (com.tencent.mmkv, served but native, cannot load here): a key-value store kept in the app's SharedPreferences file "mmkv".
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public final class MMKV {

    private static MMKV sDefault;

    private final SharedPreferences mPreferences;

    private MMKV(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    public static String initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sDefault = new MMKV(app.getSharedPreferences("mmkv", Context.MODE_PRIVATE));
        return app.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        if (sDefault == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return sDefault;
    }

    public boolean encode(String key, String value) {
        // Each encode here commits the preferences file to disk synchronously on the calling
        // thread, whereas MMKV writes into a memory-mapped file.
        return mPreferences.edit().putString(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return mPreferences.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return mPreferences.edit().putBoolean(key, value).commit();
    }

    // A key stored with another type reads as absent, as it does not crash in MMKV either.
    public String decodeString(String key) {
        Object value = mPreferences.getAll().get(key);
        return value instanceof String ? (String) value : null;
    }

    public int decodeInt(String key) {
        Object value = mPreferences.getAll().get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object value = mPreferences.getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public void removeValueForKey(String key) {
        mPreferences.edit().remove(key).commit();
    }

    public boolean containsKey(String key) {
        return mPreferences.contains(key);
    }
}
