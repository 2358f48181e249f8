/*
 * Reads facts about the app's own package through a context stored by init, which must run before
 * either lookup or the lookup fails on a null context. Both lookups return an empty string when
 * the package cannot be found.
 */
package com.eldarix.earth.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The app's own package facts: manifest meta-data and version name.
 */
public class AppInfoUtils {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }

    /**
     * The manifest meta-data value under key, or "" when there is none.
     */
    public static String metadata(String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            // Non-string meta-data, such as an integer, is turned into text by String.valueOf.
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
