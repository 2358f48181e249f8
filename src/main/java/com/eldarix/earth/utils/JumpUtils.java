/*
 * Every public method builds an explicit Intent for one screen from App.getContext(), adds its
 * extras and starts it through go, which adds FLAG_ACTIVITY_NEW_TASK so the start also works from
 * a context that is not an activity. goBaiduStreet and goWeb both end in go3DWeb, so town pages
 * and agreement pages open in the same web screen.
 */
package com.eldarix.earth.utils;

import android.content.Intent;

import com.eldarix.earth.App;
import com.eldarix.earth.MainActivity;
import com.eldarix.earth.ui.activity.map.GoogleStreetMapActivity;
import com.eldarix.earth.ui.activity.map.GoogleStreetShowActivity;
import com.eldarix.earth.ui.activity.map.MoreStreetActivity;
import com.eldarix.earth.ui.activity.map.Webview3DActivity;
import com.eldarix.earth.ui.activity.setting.AboutActivity;
import com.eldarix.earth.ui.activity.setting.DestroyUserActivity;
import com.eldarix.earth.ui.activity.setting.LoginActivity;
import com.eldarix.earth.ui.activity.setting.PayActivity;

/**
 * Opens each screen with the extras that its ARouter injector (or its own code) reads.
 */
public class JumpUtils {

    private static void go(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getContext().startActivity(intent);
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(App.getContext(), screen);
    }

    public static void goMain() {
        go(intent(MainActivity.class));
    }

    public static void goGoogleStreetDetail(String json) {
        go(intent(GoogleStreetMapActivity.class).putExtra("json", json));
    }

    /**
     * Coordinates travel as double extras under lat and lng, with the panorama id and the title as
     * string extras.
     */
    public static void goGoogleStreet(double lat, double lng, String panoId, String name) {
        go(intent(GoogleStreetShowActivity.class).putExtra("lat", lat).putExtra("lng", lng)
                .putExtra("panoId", panoId).putExtra("name", name));
    }

    public static void goSearchBaiduStreet(double lat, double lng, String name) {
        // Opens the same screen as goGoogleStreet, but without a panoId extra.
        go(intent(GoogleStreetShowActivity.class).putExtra("lat", lat).putExtra("lng", lng).putExtra("name", name));
    }

    public static void goBaiduStreet(String townUrl, String name) {
        go3DWeb(townUrl);
    }

    public static void go3DWeb(String url) {
        go(intent(Webview3DActivity.class).putExtra("url", url));
    }

    /**
     * type 0 is the user agreement, 1 the privacy policy; both are asset pages.
     */
    public static void goWeb(int type, boolean isFirst) {
        // Any type other than 0, not only 1, opens the privacy page.
        go3DWeb(type == 0 ? "file:///android_asset/web/user_agreement.html" : "file:///android_asset/web/privacy.html");
    }

    public static void goMoreStreet(String type) {
        go(intent(MoreStreetActivity.class).putExtra("type", type));
    }

    public static void goAbout() {
        go(intent(AboutActivity.class));
    }

    public static void goDestroyUser() {
        go(intent(DestroyUserActivity.class));
    }

    public static void goLogin() {
        go(intent(LoginActivity.class));
    }

    public static void goPay() {
        go(intent(PayActivity.class));
    }
}
