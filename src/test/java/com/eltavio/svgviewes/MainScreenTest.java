/*
 * Robolectric tests of MainActivity's four home tiles. The SVG viewer and converted-files tiles
 * start their target either after the interstitial ad is dismissed or, when no ad is held, at
 * once, and then ask for a fresh ad. The more-apps and rate-us tiles open market URIs, or show a
 * toast when offline or when nothing can handle the intent. Each test builds a new activity
 * through main(), and each getNextStartedActivity call takes one recorded start, so an assertion
 * reads the start the click just made.
 */
package com.eltavio.svgviewes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.eltavio.svgviewes.activities.ConvertedFilesActivity;
import com.eltavio.svgviewes.activities.MainActivity;
import com.eltavio.svgviewes.activities.SvgFileViewerActivity;

import interstitial.InterstitialAdHandle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/** The home screen's tiles: viewer and converted list behind the interstitial ad, store pages behind a network check. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * TILES and TARGETS are parallel arrays: index i pairs a tile id with the activity class that
     * tile must start.
     */
    static final int[] TILES = {R.id.layoutSVGViewer, R.id.layoutConvertedFiles};
    static final Class<?>[] TARGETS = {SvgFileViewerActivity.class, ConvertedFilesActivity.class};
    final Application app = RuntimeEnvironment.getApplication();

    MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work posted on the main looper during setup, so a test finds interstitialAd
        // already set before its first click.
        ShadowLooper.idleMainLooper();
        return main;
    }

    void assertStarted(Class<?> target) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(target.getName(), next.getComponent().getClassName());
        // getFlags is compared for equality, so exactly these two flags must be set and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
    }

    // Both tiles in turn on one screen, so the second click also uses the ad reloaded after the first.
    @Test
    public void withLoadedAdTileShowsAdAndOpensTargetOnDismissal() {
        MainActivity main = main();
        for (int i = 0; i < 2; i++) {
            InterstitialAdHandle shown = main.interstitialAd;
            assertNotNull(shown);
            main.findViewById(TILES[i]).performClick();
            // Nothing has started yet, because the start waits for the ad's dismissal, which the
            // ad's show() posts to the main looper.
            assertNull(shadowOf(app).getNextStartedActivity());
            // Delivers the posted dismissal, which should both start the target and replace the
            // ad.
            ShadowLooper.idleMainLooper();
            assertStarted(TARGETS[i]);
            assertNotNull(main.interstitialAd);
            // A different handle shows the ad was reloaded rather than reused, and the second pass
            // of the loop clicks with that new ad.
            assertNotSame(shown, main.interstitialAd);
        }
    }

    @Test
    public void withoutAdTileOpensTargetAtOnceAndAsksForAd() {
        MainActivity main = main();
        for (int i = 0; i < 2; i++) {
            main.clearAd();
            main.findViewById(TILES[i]).performClick();
            // With no ad held, the target starts within the click itself, before any idling.
            assertStarted(TARGETS[i]);
            // Idling lets the ad request run. The null check that follows shows that loading the
            // ad starts no activity of its own.
            ShadowLooper.idleMainLooper();
            assertNotNull(main.interstitialAd);
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }

    @Test
    public void onWifiMoreAppsAndRateUsOpenStorePages() {
        // Marks the active network as Wi-Fi, so the activity's connectivity check passes and the
        // store intents are sent.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        MainActivity main = main();
        main.findViewById(R.id.layoutMoreApps).performClick();
        assertMarket("market://search?q=pub:examplepublisher");
        main.findViewById(R.id.layoutRateUs).performClick();
        assertMarket("market://details?id=com.eltavio.svgviewes");
    }

    void assertMarket(String uri) {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Both the VIEW action and the exact URI string must match.
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(uri, next.getDataString());
    }

    @Test
    public void offlineMoreAppsShowsToastInsteadOfStore() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the activity treats the device as offline and shows a toast
        // instead of starting anything.
        shadowOf(cm).setActiveNetworkInfo(null);
        main().findViewById(R.id.layoutMoreApps).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("No internet connection found, Please Connect to the internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutStoreAppRateUsShowsToast() {
        // With checkActivities(true), starting an intent that no installed activity resolves
        // throws ActivityNotFoundException. Here the test expects the activity to answer that with
        // a toast.
        shadowOf(app).checkActivities(true);
        main().findViewById(R.id.layoutRateUs).performClick();
        assertEquals("No app is able to perform this action", ShadowToast.getTextOfLatestToast());
    }
}
