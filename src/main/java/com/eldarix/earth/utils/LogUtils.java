/*
 * Writes debug messages to logcat under one fixed tag.
 */
package com.eldarix.earth.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "earth";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
