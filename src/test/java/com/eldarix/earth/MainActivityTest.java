/*
 * Robolectric tests of MainActivity's bottom menu. Each tab button should show its tagged fragment
 * and hide the other two. After the activity is recreated, the fragment manager should hold one
 * fragment per tag, and the last chosen tab should still be the one shown.
 */
package com.eldarix.earth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Idles the main looper after the tap so the fragment transaction it posts has run before
     * visibility is checked.
     */
    private static void choose(MainActivity activity, int tab) {
        activity.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theMenuShowsTheChosenTabAlone() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        // The fragment tagged baidu is the one shown on first start.
        assertTrue(fm.findFragmentByTag("baidu").isVisible());
        assertFalse(fm.findFragmentByTag("travel").isVisible());
        assertFalse(fm.findFragmentByTag("mine").isVisible());

        choose(activity, R.id.rb_main_wo);
        assertTrue(fm.findFragmentByTag("mine").isVisible());
        assertFalse(fm.findFragmentByTag("baidu").isVisible());

        choose(activity, R.id.rb_main_ar);
        assertTrue(fm.findFragmentByTag("travel").isVisible());
        assertFalse(fm.findFragmentByTag("mine").isVisible());

        choose(activity, R.id.rb_main_location);
        assertTrue(fm.findFragmentByTag("baidu").isVisible());
        assertFalse(fm.findFragmentByTag("travel").isVisible());
    }

    @Test
    public void aRecreatedActivityKeepsOneFragmentPerTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        choose(controller.get(), R.id.rb_main_wo);

        // recreate goes through state saving and restoring, so the per-tag counts below show the
        // restored fragments are reused rather than added a second time.
        MainActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager fm = activity.getSupportFragmentManager();
        for (String tag : new String[]{"baidu", "mine", "travel"}) {
            assertEquals(1, fm.getFragments().stream().filter(f -> tag.equals(f.getTag())).count());
        }
        // The travel fragment's own child fragments come back too, two of them.
        assertEquals(2, fm.findFragmentByTag("travel").getChildFragmentManager().getFragments().size());
        // The mine tab, chosen before recreation, is still the visible one.
        assertTrue(fm.findFragmentByTag("mine").isVisible());
        assertFalse(fm.findFragmentByTag("baidu").isVisible());

        choose(activity, R.id.rb_main_ar);
        assertTrue(fm.findFragmentByTag("travel").isVisible());
        assertFalse(fm.findFragmentByTag("mine").isVisible());
        assertFalse(fm.findFragmentByTag("baidu").isVisible());
    }
}
