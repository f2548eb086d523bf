/*
 * Starts the app the way a launcher does: it resolves the package's launch intent and builds the
 * activity it names. It then advances the main looper past the splash delay and checks that the
 * splash finished and started MainActivity. Finally it builds MainActivity from that intent and
 * prints the visible texts of its view tree.
 */
package com.eltavio.svgviewes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.eltavio.svgviewes.activities.MainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The start: the manifest's Application, the launcher activity, 3 s of splash, then MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherWaitsOutSplashThenShowsMain() throws Exception {
        // The cast fails unless the manifest declares MyApplication as the application class.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is read from the resolved intent rather than named, so the test
        // follows whichever activity the manifest marks as launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // Advancing 3100 ms runs any task delayed by up to that long, which covers a 3000 ms
        // splash with 100 ms to spare.
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the started intent and runs nothing, so MainActivity has to be
        // built from that intent by hand.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        StringBuilder screen = new StringBuilder("Screen: " + main.getClass().getSimpleName() + "\n");
        describe(main.getWindow().getDecorView(), screen);
        System.out.print(screen);
        assertTrue(screen.toString().contains("SVG viewer") && screen.toString().contains("Rate us"));
    }

    // Prints each visible text of the screen, one per line.
    static void describe(View view, StringBuilder out) {
        // Both INVISIBLE and GONE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Subclasses such as Button are TextViews too, so their labels print as well.
        if (view instanceof TextView) out.append("  [").append(((TextView) view).getText()).append("]\n");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) describe(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
