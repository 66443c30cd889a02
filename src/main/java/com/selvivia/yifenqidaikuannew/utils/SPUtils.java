/*
 * Stores and reads single values in the private preference file named by FILE; put picks the typed
 * setter from the value, and get picks the typed getter from the default.
 */
package com.selvivia.yifenqidaikuannew.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain key-value storage; a value is read back as the type of the default given to get.
 */
public class SPUtils {

    private static final String FILE = "share_data";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Anything else, a Long or null included, is saved as its string form, so a later get
            // must pass a String default.
            editor.putString(key, String.valueOf(value));
        }
        // apply updates memory at once and writes the file in the background.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        // A default that is neither Integer, Boolean nor String throws ClassCastException here.
        return sp.getString(key, (String) defaultValue);
    }
}
