/*
 * Gives any implementer typed reads from the Bundle it exposes through getBundle, the only
 * abstract method, and those reads cope with a missing bundle. Each getter fetches the bundle
 * afresh and returns the default, or null for object types, when there is none. Otherwise it
 * delegates to the matching Bundle lookup, which itself falls back to the default when the key is
 * absent.
 */
package com.dorrelin.ajapp.Base;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public interface BundleAction {

    /**
     * Shorthand overloads like this one pass 0 or false as the default, so a missing key and a
     * stored zero give the same result.
     */
    default int getInt(String key) {
        return getInt(key, 0);
    }

    default int getInt(String key, int defaultValue) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return defaultValue;
        }
        return bundle.getInt(key, defaultValue);
    }

    default long getLong(String key) {
        return getLong(key, 0);
    }

    /**
     * The default is declared as int and widened to long before Bundle.getLong sees it. The float
     * and double overloads below do the same, so a fractional default cannot be passed.
     */
    default long getLong(String key, int defaultValue) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return defaultValue;
        }
        return bundle.getLong(key, defaultValue);
    }

    default float getFloat(String key) {
        return getFloat(key, 0);
    }

    default float getFloat(String key, int defaultValue) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return defaultValue;
        }
        return bundle.getFloat(key, defaultValue);
    }

    default double getDouble(String key) {
        return getDouble(key, 0);
    }

    default double getDouble(String key, int defaultValue) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return defaultValue;
        }
        return bundle.getDouble(key, defaultValue);
    }

    default boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    default boolean getBoolean(String key, boolean defaultValue) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return defaultValue;
        }
        return bundle.getBoolean(key, defaultValue);
    }

    /**
     * Returns null both when there is no bundle and when the key is missing.
     */
    default String getString(String key) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return null;
        }
        return bundle.getString(key);
    }

    default <P extends Parcelable> P getParcelable(String key) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return null;
        }
        return bundle.getParcelable(key);
    }

    default <S extends Serializable> S getSerializable(String key) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return null;
        }
        // The cast is unchecked because of erasure. A stored value of another Serializable type
        // fails with a ClassCastException where the caller assigns the result, not inside this
        // method.
        return (S) bundle.getSerializable(key);
    }

    default ArrayList<String> getStringArrayList(String key) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return null;
        }
        return bundle.getStringArrayList(key);
    }

    default ArrayList<Integer> getIntegerArrayList(String key) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return null;
        }
        return bundle.getIntegerArrayList(key);
    }

    /**
     * Supplied by the implementer and may be null, which every default method above checks before
     * reading.
     */
    Bundle getBundle();
}
