/*
 * Makes an activity's status bar transparent and lets the activity's layout extend beneath it.
 */
package com.eldarix.earth.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

public class StatusBarUtil {
    /**
     * Lets the content draw under a transparent status bar.
     */
    public static void setTranslucent(Activity activity) {
        // setStatusBarColor takes effect only while the window draws the system bar backgrounds.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        // These are layout flags only: content starts under the bar, and the bar stays shown.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
