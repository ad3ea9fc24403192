/*
 * Wraps MMKV's default instance behind a lazily created singleton with typed setters and getters.
 * Every call fetches MMKV.defaultMMKV() again instead of caching it, so the singleton holds no
 * state of its own.
 */
package com.dorrelin.ajapp.Util;

import com.tencent.mmkv.MMKV;

/**
 * 键值存储工具类（MMKV），MMKV.initialize 须先在 MyApplication 中调用
 */
public class MmkvUtlis {
    private static MmkvUtlis mInstance;

    public static synchronized MmkvUtlis getInstance() {
        if (mInstance == null) {
            mInstance = new MmkvUtlis();
        }
        return mInstance;
    }

    private MMKV mmkv() {
        // Because the lookup happens per call, the wrapper can be created before MMKV is
        // initialised, as long as no value is read or written until then.
        return MMKV.defaultMMKV();
    }

    public void setValues(String key, String value) {
        mmkv().encode(key, value);
    }

    public void setValues(String key, int value) {
        mmkv().encode(key, value);
    }

    public void setValues(String key, boolean value) {
        mmkv().encode(key, value);
    }

    /**
     * 不存在时返回 null
     */
    public String getValues(String key) {
        return mmkv().decodeString(key);
    }

    public int getIntValues(String key) {
        // A missing key reads as 0, which cannot be told apart from a stored 0.
        return mmkv().decodeInt(key);
    }

    public boolean getBoolValues(String key) {
        // A missing boolean reads as false unless the two-argument form supplies another default.
        return getBoolValues(key, false);
    }

    public boolean getBoolValues(String key, boolean defaultValue) {
        return mmkv().decodeBool(key, defaultValue);
    }

    public void removeValues(String key) {
        mmkv().removeValueForKey(key);
    }
}
