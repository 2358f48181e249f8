/*
 * Keeps single typed values in one private SharedPreferences file reached through App's context.
 * setParam picks the editor's put method from the runtime type of the value, and getParam picks
 * the getter from the runtime type of the default, so a key must be read with a default of the
 * same type it was written with.
 */
package com.eldarix.earth.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.eldarix.earth.App;

/**
 * Typed values in the app's SharedPreferences; the default's type picks how a value is read and
 * written.
 */
public class SPUtils {
    private static final String FILE_NAME = "earth";

    /**
     * Looked up again on every call through App.getContext(), so App must already hold its context
     * before any read or write.
     */
    private static SharedPreferences sp() {
        return App.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(String key, Object object) {
        SharedPreferences.Editor editor = sp().edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            // Any other type is written as its String.valueOf text; a Double 1.5, for example, is
            // stored as "1.5" and must be read back with a String default.
            editor.putString(key, String.valueOf(object));
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getParam right after sees the new value.
        editor.apply();
    }

    public static Object getParam(String key, Object defaultObject) {
        SharedPreferences sp = sp();
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // Reached for every other default, which must be a String or null; a default of any other
        // type fails on this cast.
        return sp.getString(key, (String) defaultObject);
    }
}
