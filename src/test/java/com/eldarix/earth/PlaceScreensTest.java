/*
 * Robolectric tests of the place screens: the place detail screen, the street view screen, the
 * more-places list and the web screen. Each is reached through JumpUtils or a tap and opened from
 * the intent the app started. place loads a list level from the backend and returns one MapInfo,
 * which placeScreen serializes with Gson into the detail screen's intent. Tests compare shown
 * texts, the WebView's last loaded URL, map cameras and started intents. They log in with either
 * the normal account or the brand-free account; the brand-free account gets Mapbox maps in place
 * of Baidu ones.
 */
package com.eldarix.earth;

import static com.eldarix.earth.Backend.idle;
import static com.eldarix.earth.Backend.next;
import static com.eldarix.earth.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.eldarix.earth.bean.MapInfo;
import com.eldarix.earth.ui.activity.map.GoogleStreetMapActivity;
import com.eldarix.earth.ui.activity.map.GoogleStreetShowActivity;
import com.eldarix.earth.ui.activity.map.MoreStreetActivity;
import com.eldarix.earth.ui.activity.map.Webview3DActivity;
import com.eldarix.earth.ui.activity.setting.PayActivity;
import com.eldarix.earth.ui.adapter.StreetRecycleAdapter;
import com.eldarix.earth.ui.fragment.MapboxFragment;
import com.eldarix.earth.utils.JumpUtils;
import com.google.gson.Gson;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class PlaceScreensTest {
    /**
     * Prefix of the street view page URL; the tests append the longitude, then "&latitude=" and
     * the latitude, and for the brand-free account "&panoId=" and the id.
     */
    private static final String PANORAMA = "file:///android_asset/web/panorama/google.html?longitude=";
    private final Gson gson = new Gson();

    @Rule
    public Backend backend = new Backend();

    /**
     * Asserts that the next started intent targets the given screen, then builds that screen from
     * it; each call uses up one started intent.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        Intent intent = next();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    // idles so that ButterKnife's debounce lets the next tap through
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The URL last given to the screen's WebView, as recorded by its Robolectric shadow.
     */
    private static String url(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /**
     * getMapAsync hands the map to a callback; idle runs it, and the one-slot array lets the
     * lambda pass the map out. The result is null if the callback has not run by then.
     */
    private static MapboxMap mapbox(MapView view) {
        MapboxMap[] map = new MapboxMap[1];
        view.getMapAsync(m -> map[0] = m);
        idle();
        return map[0];
    }

    /**
     * A successful login ends by starting MainActivity; taking that intent here keeps next() free
     * for the test's own checks.
     */
    private static void login(String phone) {
        Backend.login(phone);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    /**
     * Opens the more-places list for a level, waits up to ten seconds for more rows than position,
     * and returns that row's MapInfo; position 9, for example, needs at least 10 rows.
     */
    private static MapInfo place(String level, int position) {
        JumpUtils.goMoreStreet(level);
        RecyclerView list = open(MoreStreetActivity.class).findViewById(R.id.rv_more);
        waitFor(() -> list.getAdapter().getItemCount() > position);
        return ((StreetRecycleAdapter) list.getAdapter()).getItem(position);
    }

    /**
     * The detail screen reads its place as JSON from the intent, so the MapInfo is serialized with
     * Gson.
     */
    private GoogleStreetMapActivity placeScreen(MapInfo info) {
        JumpUtils.goGoogleStreetDetail(gson.toJson(info));
        return open(GoogleStreetMapActivity.class);
    }

    @Test
    public void aHomeMarkerOpensThePlaceScreenAndItsStreetView() {
        login(Backend.PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BaiduMap home = ((com.baidu.mapapi.map.MapView) main.findViewById(R.id.bmapView)).getMap();
        // Markers appear only after the backend answers, so the test waits before clicking the
        // first one.
        waitFor(() -> !home.getMarkers().isEmpty());
        home.performMarkerClick(home.getMarkers().get(0));
        Intent intent = next();
        assertEquals(GoogleStreetMapActivity.class.getName(), intent.getComponent().getClassName());
        MapInfo info = gson.fromJson(intent.getStringExtra("json"), MapInfo.class);
        // The place passed on from a home map marker carries the home recommendation level.
        assertEquals("首页推荐", info.getLevel());

        GoogleStreetMapActivity screen = Robolectric.buildActivity(GoogleStreetMapActivity.class, intent).setup().get();
        assertEquals(info.getName(), text(screen, R.id.tv_name));
        assertEquals(info.getDes(), text(screen, R.id.tv_des));
        // The street image loads asynchronously; a non-null drawable shows that it has arrived.
        waitFor(() -> ((ImageView) screen.findViewById(R.id.iv_street)).getDrawable() != null);
        View baiduView = screen.findViewById(R.id.baiduMapView);
        BaiduMap map = ((com.baidu.mapapi.map.MapView) baiduView).getMap();
        // For the normal account the Baidu map is shown, centred on the place with one marker, and
        // the Mapbox view stays gone.
        waitFor(() -> map.getMarkers().size() == 1);
        assertEquals(info.getLatitude(), map.getMapStatus().target.latitude, 0);
        assertEquals(View.VISIBLE, baiduView.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.mapView).getVisibility());

        click(screen, R.id.tv_show_street);
        intent = next();
        assertEquals(info.getPanoId(), intent.getStringExtra("panoId"));
        GoogleStreetShowActivity street = Robolectric.buildActivity(GoogleStreetShowActivity.class, intent).setup().get();
        assertEquals(info.getName(), text(street, R.id.tv_title));
        // The street view URL carries the longitude before the latitude and, for this account, no
        // panoId.
        assertEquals(PANORAMA + info.getLongitude() + "&latitude=" + info.getLatitude(), url(street));
    }

    @Test
    public void showStreetGoesToPayTheTownPageOrTheMysteryToast() {
        login(Backend.PHONE);
        // Without VIP the tap goes to PayActivity. After paying, this place only toasts and starts
        // nothing, while the first baidu place opens its town URL in the web screen.
        GoogleStreetMapActivity screen = placeScreen(place("google", 9));
        click(screen, R.id.tv_show_street);
        assertEquals(PayActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("开通会员，解锁10000+高清街景", ShadowToast.getTextOfLatestToast());

        Backend.pay();
        click(screen, R.id.tv_show_street);
        assertEquals("地点过于神秘，无法降落", ShadowToast.getTextOfLatestToast());
        assertNull(next());

        MapInfo town = place("baidu", 0);
        click(placeScreen(town), R.id.tv_show_street);
        assertEquals(town.getTownUrl(), url(open(Webview3DActivity.class)));

        // Built with no extras and only created, the screen toasts and finishes itself; destroy
        // and idle shut it down before the rule's teardown runs.
        ActivityController<GoogleStreetMapActivity> empty = Robolectric.buildActivity(GoogleStreetMapActivity.class).create();
        assertEquals("地点异常", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.get().isFinishing());
        empty.destroy();
        idle();
    }

    @Test
    public void theStreetViewReloadsWhereTheBaiduMapStops() {
        login(Backend.PHONE);
        Backend.pay();
        // The user has paid first, so the street view opens directly. Moving the Baidu map then
        // reloads the page at the new centre: 36.5, 117.25 gives longitude=117.25&latitude=36.5.
        MapInfo info = place("五岳", 0);
        click(placeScreen(info), R.id.tv_show_street);
        GoogleStreetShowActivity street = open(GoogleStreetShowActivity.class);
        assertEquals(info.getName(), text(street, R.id.tv_title));
        assertEquals(info.getPanoId(), street.getIntent().getStringExtra("panoId"));
        assertEquals(PANORAMA + info.getLongitude() + "&latitude=" + info.getLatitude(), url(street));
        // The lock animation loads asynchronously; waiting for its composition lets the screen
        // finish starting before the map is moved.
        waitFor(() -> ((LottieAnimationView) street.findViewById(R.id.lottie_lock)).getComposition() != null);
        assertEquals(View.GONE, street.findViewById(R.id.mapView).getVisibility());

        BaiduMap map = ((com.baidu.mapapi.map.MapView) street.findViewById(R.id.baiduMapView)).getMap();
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().target(new com.baidu.mapapi.model.LatLng(36.5, 117.25)).zoom(17).build()));
        idle();
        assertEquals(PANORAMA + "117.25&latitude=36.5", url(street));

        // For this account the map-type button leaves Mapbox hidden, and the close and open
        // buttons hide and show the rl_map panel.
        click(street, R.id.iv_map_type);
        assertEquals(View.GONE, street.findViewById(R.id.mapView).getVisibility());
        click(street, R.id.ll_close_map);
        assertEquals(View.GONE, street.findViewById(R.id.rl_map).getVisibility());
        click(street, R.id.ll_open_map);
        assertEquals(View.VISIBLE, street.findViewById(R.id.rl_map).getVisibility());
    }

    @Test
    public void brandFreeTheStreetViewFollowsMapboxOnlyForVip() {
        login(Backend.BRAND_FREE_PHONE);
        MapInfo info = place("google", 0);
        // Opens the street view directly. For the brand-free account the first URL also carries
        // panoId, and the Mapbox map is shown centred on the place.
        JumpUtils.goGoogleStreet(info.getLatitude(), info.getLongitude(), info.getPanoId(), info.getName());
        GoogleStreetShowActivity street = open(GoogleStreetShowActivity.class);
        String first = PANORAMA + info.getLongitude() + "&latitude=" + info.getLatitude() + "&panoId=" + info.getPanoId();
        assertEquals(first, url(street));
        MapView mapView = street.findViewById(R.id.mapView);
        assertEquals(View.VISIBLE, mapView.getVisibility());
        MapboxMap map = mapbox(mapView);
        assertEquals(info.getLatitude(), map.getCameraPosition().target.getLatitude(), 0);

        // dragTo moves the camera as a user drag would; without VIP it sends the user to pay, and
        // the page keeps its first URL.
        map.dragTo(new LatLng(51.5, -0.08));
        assertEquals(PayActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("开通会员，解锁景点附近的高清街景", ShadowToast.getTextOfLatestToast());
        assertEquals(first, url(street));

        Backend.pay();
        map.dragTo(new LatLng(51.5, -0.08));
        // After paying, the same drag reloads the page at the dragged point, without a panoId.
        assertEquals(PANORAMA + "-0.08&latitude=51.5", url(street));

        // The map-type button swaps Mapbox for the Baidu map.
        click(street, R.id.iv_map_type);
        assertEquals(View.GONE, mapView.getVisibility());
        assertEquals(View.VISIBLE, street.findViewById(R.id.baiduMapView).getVisibility());
    }

    @Test
    public void theWebScreenLoadsTheMoonAndGoesBack() {
        login(Backend.PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.cv_3d);
        Webview3DActivity moon = open(Webview3DActivity.class);
        assertEquals("https://scenes.map.baidu.com/static/subpages/moon/moon.html?", url(moon));
        click(moon, R.id.rl_back);
        assertTrue(moon.isFinishing());
    }

    @Test
    public void aMapboxMarkerOpensTheStreetViewAtItsPlace() throws IOException {
        // MapboxFragment is hosted in a plain FragmentActivity, outside MainActivity and with no
        // login.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MapboxFragment()).commitNow();
        ViewGroup mapView = host.findViewById(R.id.mapView);
        // Waits until the map view holds ten children; the test expects the marker in child 3 to
        // open the same place as row 3 of the google list.
        waitFor(() -> mapView.getChildCount() == 10);
        mapView.getChildAt(3).findViewById(R.id.iv_marker).performClick();
        Intent intent = next();
        assertEquals(GoogleStreetShowActivity.class.getName(), intent.getComponent().getClassName());
        MapInfo info = place("google", 3);
        assertEquals(info.getName(), intent.getStringExtra("name"));
        assertEquals(info.getPanoId(), intent.getStringExtra("panoId"));
        assertEquals(info.getLatitude(), intent.getDoubleExtra("lat", 0), 0);
        // The bundled geojson has to label that place by name in a description field.
        String labels = new String(host.getAssets().open("poi_places.geojson").readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(labels.contains("\"description\":\"" + info.getName() + "\""));
    }

    @Test
    public void brandFreeThePlaceScreenShowsMapboxWithTheChinaDialog() {
        login(Backend.BRAND_FREE_PHONE);
        // For the brand-free account the detail screen shows Mapbox at zoom 16 on the place, hides
        // the Baidu map, and holds two children in the Mapbox view.
        MapInfo info = place("世界著名景点", 0);
        GoogleStreetMapActivity screen = placeScreen(info);
        MapView mapView = screen.findViewById(R.id.mapView);
        assertEquals(View.VISIBLE, mapView.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.baiduMapView).getVisibility());
        MapboxMap map = mapbox(mapView);
        assertEquals(16, map.getCameraPosition().zoom, 0);
        assertEquals(info.getLongitude(), map.getCameraPosition().target.getLongitude(), 0);
        assertEquals(2, mapView.getChildCount());

        // tv_china sits inside the Mapbox view and opens a dialog that tv_cancel dismisses.
        mapView.findViewById(R.id.tv_china).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
    }
}
