/*
 * Runs the map tab, the china and world street lists and the more-street grid under the Backend
 * rule, and reads each started screen as an intent from Backend.next, which gives null when none
 * is pending. tap scrolls a list so the row is bound and clicks its root_item; next demands
 * exactly one pending intent of the given class, and drain throws away whatever is queued so a
 * later next sees only what the following tap starts. Gated taps lead to PayActivity until
 * Backend.pay has run.
 */
package com.eldarix.earth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.eldarix.earth.bean.MapInfo;
import com.eldarix.earth.ui.activity.map.GoogleStreetMapActivity;
import com.eldarix.earth.ui.activity.map.MoreStreetActivity;
import com.eldarix.earth.ui.activity.map.Webview3DActivity;
import com.eldarix.earth.ui.activity.setting.PayActivity;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * NATIVE graphics gives the decoded and marker bitmaps real pixels for the colour checks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StreetListsTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void recommendedPlacesBecomeMarkersTheFirstEightWithTheirOwnIcons() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment map = main.getSupportFragmentManager().findFragmentByTag("baidu");
        BaiduMap baiduMap = ((MapView) map.requireView().findViewById(R.id.bmapView)).getMap();
        // Ten markers are expected; later lines read them by index in the order the map returns
        // them.
        Backend.waitFor(() -> baiduMap.getMarkers().size() == 10);

        List<Marker> markers = baiduMap.getMarkers();
        assertEquals("科罗拉多大峡谷", markers.get(9).getTitle());
        // Eight distinct icons, then the default street icon for the ninth and tenth; each is
        // compared by the colour at its centre.
        int[] icons = {R.mipmap.icon_dunhuan, R.mipmap.icon_fushishan, R.mipmap.icon_hongkong, R.mipmap.icon_beiji,
                R.mipmap.icon_shulishi, R.mipmap.icon_xiaweiyi, R.mipmap.icon_maerdaifu, R.mipmap.icon_nalantuo,
                R.mipmap.icon_def_street, R.mipmap.icon_def_street};
        for (int i = 0; i < 10; i++) {
            // The title as message names the marker that fails.
            assertEquals(markers.get(i).getTitle(), colour(icons[i]), iconColour(markers.get(i)));
        }
    }

    @Test
    public void chinaListsFillInTurnAndTheMoreListPagesToItsTotal() {
        Backend.login();
        Fragment china = streetTab().getChildFragmentManager().findFragmentByTag("china");
        RecyclerView more = china.requireView().findViewById(R.id.rv_china_more);
        // Only the more list is waited for, as it fills last; by then the other four are expected
        // full.
        Backend.waitFor(() -> more.getAdapter().getItemCount() == 23);
        assertEquals(5, count(china, R.id.rv_china_wuyue));
        assertEquals(5, count(china, R.id.rv_china_gucheng));
        assertEquals(5, count(china, R.id.rv_china_danshuihu));
        assertEquals(6, count(china, R.id.rv_china_hot));
        drain();

        tap(china, R.id.rv_china_gucheng, 1);
        assertEquals("丽江古城", place(next(GoogleStreetMapActivity.class)).getName());

        // Logged in but unpaid, this tap opens PayActivity with a toast instead of the place.
        tap(china, R.id.rv_china_more, 0);
        next(PayActivity.class);
        assertEquals("开通会员，解锁10000+高清街景", ShadowToast.getTextOfLatestToast());
        Backend.pay();
        drain();
        // After Backend.pay the same item opens Webview3DActivity, its url carrying the place's
        // coordinates to four decimals and its title.
        tap(china, R.id.rv_china_more, 0);
        assertEquals("https://map.baidu.com/?latlng=31.1160,120.8450&title=周庄古镇",
                next(Webview3DActivity.class).getStringExtra("url"));

        china.requireView().findViewById(R.id.tv_more_ar).performClick();
        assertEquals("ar", next(MoreStreetActivity.class).getStringExtra("type"));
    }

    @Test
    public void worldListsFillInTurnAndMoreOpensTheGrid() {
        Fragment street = streetTab();
        street.requireView().findViewById(R.id.rb_street_earth).performClick();
        Fragment earth = street.getChildFragmentManager().findFragmentByTag("earth");
        Backend.waitFor(() -> count(earth, R.id.rv_world_seven) == 7);
        assertEquals(6, count(earth, R.id.rv_world_shenmi));

        tap(earth, R.id.rv_world_shenmi, 2);
        Intent intent = next(GoogleStreetMapActivity.class);
        // Builds the screen from the captured intent to check the name it shows.
        GoogleStreetMapActivity screen = Robolectric.buildActivity(GoogleStreetMapActivity.class, intent).setup().get();
        assertEquals("巨石阵", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());

        tap(earth, R.id.rv_world_seven, 0);
        assertEquals("埃菲尔铁塔", place(next(GoogleStreetMapActivity.class)).getName());

        earth.requireView().findViewById(R.id.tv_more_google).performClick();
        assertEquals("google", next(MoreStreetActivity.class).getStringExtra("type"));
    }

    @Test
    public void theGridPagesToItsTotalAndItsTapsGoBehindTheTollCheck() {
        Backend.login();
        drain();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreStreetActivity.class).putExtra("type", "google");
        MoreStreetActivity grid = Robolectric.buildActivity(MoreStreetActivity.class, intent).setup().get();
        RecyclerView rv = grid.findViewById(R.id.rv_more);
        // The scroll to the current last item is redone before each count, drawing the next page
        // until all 12 are loaded.
        Backend.waitFor(() -> {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            return rv.getAdapter().getItemCount() == 12;
        });

        // Item 11 goes to PayActivity until the account is paid; afterwards it opens the street
        // view.
        tap(rv, 11);
        next(PayActivity.class);
        Backend.pay();
        drain();
        tap(rv, 11);
        assertEquals("新加坡滨海湾金沙", place(next(GoogleStreetMapActivity.class)).getName());
    }

    private static Fragment streetTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_ar).performClick();
        // Idling lets the tab's fragment transaction commit before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag("travel");
    }

    private static int count(Fragment fragment, int list) {
        return ((RecyclerView) fragment.requireView().findViewById(list)).getAdapter().getItemCount();
    }

    private static void tap(Fragment fragment, int list, int position) {
        tap(fragment.requireView().findViewById(list), position);
    }

    private static void tap(RecyclerView list, int position) {
        // Scroll then idle so layout binds a holder at the position; without it
        // findViewHolderForAdapterPosition gives null and the click fails.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.root_item).performClick();
    }

    private static Intent next(Class<?> screen) {
        Intent intent = Backend.next();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // A second pending intent fails the test, so each tap must start exactly one screen.
        assertNull(Backend.next());
        return intent;
    }

    private static void drain() {
        while (Backend.next() != null) {
        }
    }

    private static MapInfo place(Intent intent) {
        // The place travels as JSON in the "json" extra.
        return new Gson().fromJson(intent.getStringExtra("json"), MapInfo.class);
    }

    private static int colour(int mipmap) {
        Bitmap image = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), mipmap);
        // The centre pixel stands for the icon's colour.
        return image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
    }

    /** The middle of the round 48dp image at the top of the marker view. */
    private static int iconColour(Marker marker) {
        Bitmap icon = marker.getIcon().getBitmap();
        // x is the middle column and y is 24dp down, the centre of the 48dp image; at density 2.0
        // that is row 48.
        return icon.getPixel(icon.getWidth() / 2, (int) (24 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density));
    }
}
