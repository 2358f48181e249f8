/*
 * Opens the app as a launcher would, resolving the launch intent from the package manager and
 * building that activity with Robolectric under the Backend rule, then prints the visible texts,
 * draws the window into a PNG and only afterwards asserts that "登录" is shown.
 */
package com.eldarix.earth;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the backend stand-in, then the app at the launcher its manifest names;
 * prints the texts the screen shows and writes a picture of it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void opensAtTheLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With no MAIN/LAUNCHER activity in the manifest this is null and the next line fails.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the activity through resume and makes it visible, so the decor view is laid
        // out and has the size the bitmap needs.
        View screen = Robolectric.buildActivity(launcher, launch).setup().get().getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(screen, texts);
        System.out.println("The screen shows: " + String.join(" | ", texts));
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(texts.contains("登录"));
    }

    /**
     * Depth-first, parents before children; a view that is not shown, itself or through a hidden
     * ancestor, is skipped with its whole subtree. An empty TextView gives its hint in brackets,
     * "[null]" when it has none.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            texts.add(text.length() > 0 ? text.toString() : "[" + ((TextView) view).getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
