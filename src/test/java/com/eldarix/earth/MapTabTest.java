/*
 * Robolectric tests of the map tab on MainActivity, driven through its buttons, the BaiduMap held
 * by the fragment tagged baidu, and Robolectric shadows for location, Wi-Fi, toasts, dialogs and
 * started activities. open builds the activity and takes its map, and fix grants fine location and
 * feeds a GPS position. type and pick drive the search dialog, and streetView checks the started
 * intent and opens the street screen. After its taps, each test reads the map status or location
 * data, the latest toast and the next started intent.
 */
package com.eldarix.earth;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static com.eldarix.earth.Backend.idle;
import static com.eldarix.earth.Backend.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.eldarix.earth.ui.activity.map.GoogleStreetShowActivity;
import com.eldarix.earth.ui.activity.setting.PayActivity;
import com.eldarix.earth.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class MapTabTest {
    /**
     * A new Backend runs for each test, serving the app's base_url and clearing App's kept context
     * afterwards.
     */
    @Rule
    public Backend backend = new Backend();
    /**
     * Robolectric's application for this test; its shadow grants permissions and records started
     * activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private BaiduMap map;

    @Test
    public void locateMeAsksThePermissionCentresOnTheFirstFixAndRecentres() {
        // No permission has been granted yet, so the first press only toasts and sets no location
        // data.
        open();
        click(R.id.iv_location);
        assertEquals("缺少定位权限，请自行到设置中开启", ShadowToast.getTextOfLatestToast());
        assertNull(map.getLocationData());

        // fix grants the permission before simulating the position, so the next press finds both;
        // zoom 17 and accuracy 15 are then expected.
        fix(31.2304, 121.4737);
        click(R.id.iv_location);
        assertAt(31.2304, 121.4737, 17);
        assertEquals(31.2304, map.getLocationData().latitude, 0);
        assertEquals(121.4737, map.getLocationData().longitude, 0);
        assertEquals(15f, map.getLocationData().accuracy, 0);

        // Moves the map away so that the next press has to recentre on the same kept position.
        map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(39.9, 116.4), 5));
        idle();
        click(R.id.iv_location);
        assertAt(31.2304, 121.4737, 17);
    }

    @Test
    public void aFixWithNoPositionMovesNothingAndTheNextPressLocatesAgain() {
        // A connected Wi-Fi with this SSID is put on the shadow Wi-Fi manager before open, so the
        // screen sees it from its first start.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("vivo-free");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        open();
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        // Permission is granted but no position was simulated, so the press sets no location data
        // and the zoom stays at 4.4.
        click(R.id.iv_location);
        assertNull(map.getLocationData());
        assertEquals(4.4f, map.getMapStatus().zoom, 0.001);
        assertTrue((boolean) SPUtils.getParam("is_city_free", false));

        // A position that arrives after an empty press is used by the next press.
        fix(39.9163, 116.3972);
        click(R.id.iv_location);
        assertAt(39.9163, 116.3972, 17);
    }

    @Test
    public void aPickedPlaceOfTheFixedCityOpensItsStreetViewBehindTheTollCheck() {
        // The user is logged in but not VIP, so the first tap on the street card opens
        // PayActivity.
        Backend.login();
        open();
        fix(31.2304, 121.4737);
        click(R.id.ll_find);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With a position in the city, this query returns two rows; picking row 1 closes the
        // dialog, moves the map there and shows the street card with the place name.
        RecyclerView list = type(dialog, "区");
        assertEquals(2, list.getAdapter().getItemCount());
        pick(list, 1);
        assertFalse(dialog.isShowing());
        assertAt(31.2397, 121.4998, 17);
        assertEquals(View.VISIBLE, main.findViewById(R.id.cv_go_street).getVisibility());
        assertEquals("查看东方明珠广播电视塔附近的街景", text(main, R.id.tv_street_name));

        // Drops earlier started intents so that next() returns only what this tap starts.
        shadowOf(app).clearNextStartedActivities();
        click(R.id.cv_go_street);
        assertEquals(PayActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("开通会员，解锁10000+高清街景", ShadowToast.getTextOfLatestToast());
        // Backend.pay makes the user VIP, so the same tap now opens the street view, named with
        // the place's address.
        Backend.pay();
        shadowOf(app).clearNextStartedActivities();
        click(R.id.cv_go_street);
        GoogleStreetShowActivity street = streetView(31.2397, 121.4998, "上海市浦东新区世纪大道1号");
        assertEquals("上海市浦东新区世纪大道1号", text(street, R.id.tv_title));
    }

    @Test
    public void emptyTextAsksNothingAndAPlaceWithoutPanoramaShowsNoCard() {
        open();
        click(R.id.ll_find);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This query returns one row, and setting empty text afterwards leaves that row in place,
        // since empty text sends no new query.
        assertEquals(1, type(dialog, "机场").getAdapter().getItemCount());
        RecyclerView list = type(dialog, "");
        assertEquals(1, list.getAdapter().getItemCount());
        pick(list, 0);
        assertAt(40.0801, 116.5846, 17);
        // This place has no panorama, so the street card stays gone.
        assertEquals(View.GONE, main.findViewById(R.id.cv_go_street).getVisibility());
    }

    @Test
    public void streetModeOpensTheStreetViewOfATappedPoiBehindTheTollCheck() {
        Backend.login();
        open();
        shadowOf(app).clearNextStartedActivities();
        // Turning street mode on swaps in the blue icon, and POI taps then lead to street view.
        click(R.id.ll_street_mode);
        assertEquals("街景模式已开启，点击地图上任意标识查看街景", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_street_view_blue, iconRes());
        // Drives the map's POI click listener as a tap on the map would.
        map.performMapPoiClick(new MapPoi("天坛", new LatLng(39.8822, 116.4066)));
        assertEquals(PayActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("开通会员，解锁天坛的高清街景", ShadowToast.getTextOfLatestToast());
        Backend.pay();
        shadowOf(app).clearNextStartedActivities();
        map.performMapPoiClick(new MapPoi("天坛", new LatLng(39.8822, 116.4066)));
        streetView(39.8822, 116.4066, "天坛");
    }

    @Test
    public void poiTapsSayWhenThereIsNoPanoramaAndDoNothingOutsideStreetMode() {
        open();
        shadowOf(app).clearNextStartedActivities();
        click(R.id.ll_street_mode);
        // A POI with no panorama only toasts and starts nothing.
        map.performMapPoiClick(new MapPoi("布达拉宫", new LatLng(29.6578, 91.1172)));
        assertEquals("暂没有布达拉宫的街景数据", ShadowToast.getTextOfLatestToast());

        click(R.id.ll_street_mode);
        assertEquals("街景模式已关闭", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_street_view, iconRes());
        // With street mode off, the tap shows no new toast, so the latest is still the one from
        // turning it off, and no activity starts.
        map.performMapPoiClick(new MapPoi("天坛", new LatLng(39.8822, 116.4066)));
        assertEquals("街景模式已关闭", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    /**
     * Takes the BaiduMap from the MapView inside the fragment tagged baidu; requireView needs that
     * fragment's view, which setup has created.
     */
    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        map = ((MapView) main.getSupportFragmentManager().findFragmentByTag("baidu").requireView()
                .findViewById(R.id.bmapView)).getMap();
        idle();
    }

    /**
     * Grants the permission on every call, so a test can call fix without granting it first; every
     * simulated position has accuracy 15.
     */
    private void fix(double lat, double lng) {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(15f);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /**
     * Setting the text starts the search, and idle runs what it posts. The list is then measured
     * and laid out at 1000 by 2000 so that its rows are bound to view holders that pick can find.
     */
    private RecyclerView type(Dialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.ed_search)).setText(text);
        idle();
        RecyclerView list = dialog.findViewById(R.id.rv_search);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /**
     * Needs the row bound by type; otherwise findViewHolderForAdapterPosition returns null and the
     * click fails.
     */
    private void pick(RecyclerView list, int row) {
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ll_search_root).performClick();
        idle();
    }

    /**
     * Checks that the next started intent targets GoogleStreetShowActivity with the expected lat,
     * lng and name extras, then builds that activity from it; a missing double extra reads as 0.
     */
    private GoogleStreetShowActivity streetView(double lat, double lng, String name) {
        Intent intent = next();
        assertEquals(GoogleStreetShowActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(lat, intent.getDoubleExtra("lat", 0), 0);
        assertEquals(lng, intent.getDoubleExtra("lng", 0), 0);
        assertEquals(name, intent.getStringExtra("name"));
        return Robolectric.buildActivity(GoogleStreetShowActivity.class, intent).setup().get();
    }

    /**
     * Compares with delta 0, so the map must land on exactly these coordinates and zoom.
     */
    private void assertAt(double lat, double lng, float zoom) {
        MapStatus status = map.getMapStatus();
        assertEquals(lat, status.target.latitude, 0);
        assertEquals(lng, status.target.longitude, 0);
        assertEquals(zoom, status.zoom, 0);
    }

    /**
     * Reads which drawable resource the street-mode icon's background was created from, to tell
     * the two icons apart.
     */
    private int iconRes() {
        return shadowOf(main.findViewById(R.id.iv_street_mode).getBackground()).getCreatedFromResId();
    }

    /**
     * Idles after each tap so that posted work, including ButterKnife re-enabling clicks, runs
     * before the next step.
     */
    private void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
