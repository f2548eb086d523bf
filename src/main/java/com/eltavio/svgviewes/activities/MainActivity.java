/*
 * Home screen. It hides the status bar, shows a banner ad, preloads an interstitial ad, and
 * connects four tiles to the viewer, the converted-files list, the developer page and the rating
 * screen. The static open helpers take the activity as an argument, so they can be called from
 * outside an instance. interstitialAd holds the loaded ad until onDestroy clears it.
 */
package com.eltavio.svgviewes.activities;

import adrequest.AdLoadError;
import adrequest.AdLoadRequest;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import base.BaseActivity;

import com.eltavio.svgviewes.R;

import common.AdViewHelper;

import interstitial.InterstitialAdHandle;
import interstitial.InterstitialLoadCallback;

import app.listeners.DeveloperPageClickListener;
import app.listeners.OpenConvertedClickListener;
import app.listeners.OpenViewerClickListener;
import app.listeners.RateAppClickListener;

public final class MainActivity extends BaseActivity {
    public AdLoadRequest adRequest;
    public InterstitialAdHandle interstitialAd;

    public static final void openSvgViewer(final MainActivity mainActivity) {
        final Intent intent = new Intent(mainActivity, SvgFileViewerActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if the target activity is already in the task, the
        // activities above it are finished and it is brought forward instead of a second copy
        // being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainActivity.startActivity(intent);
    }

    public static final void openConvertedFiles(final MainActivity mainActivity) {
        final Intent intent = new Intent(mainActivity, ConvertedFilesActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainActivity.startActivity(intent);
    }

    /**
     * Drops both references so the ad and its request are not kept after the activity is
     * destroyed.
     */
    public final void clearAd() {
        interstitialAd = null;
        adRequest = null;
    }

    /**
     * Each call builds a new request. The result arrives later through the callback, so
     * interstitialAd stays null until onAdLoaded runs, and a failed load sets it back to null.
     */
    public final void loadInterstitialAd() {
        adRequest = new AdLoadRequest(new AdLoadRequest.Builder());

        InterstitialAdHandle.load(this, getString(R.string.interstitial_ad), adRequest, new InterstitialLoadCallback() {
            @Override
            public void onAdFailedToLoad(AdLoadError error) {
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(Object o) {
                interstitialAd = (InterstitialAdHandle) o;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // API 30 and later hide the status bar through WindowInsetsController. Older versions use
        // flag 1024, which is WindowManager.LayoutParams.FLAG_FULLSCREEN.
        if(Build.VERSION.SDK_INT >= 30) {
            final WindowInsetsController insetsController = getWindow().getInsetsController();

            if(insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars());
            }
        }
        else {
            getWindow().setFlags(1024, 1024);
        }

        // The ad starts loading before the views are wired, so it has the most time to be ready.
        loadInterstitialAd();

        FrameLayout mAdView = (FrameLayout) findViewById(R.id.layoutAdContainer);

        RelativeLayout layoutSVGViewer = (RelativeLayout) findViewById(R.id.layoutSVGViewer);
        LinearLayout layoutConvertedFiles = (LinearLayout) findViewById(R.id.layoutConvertedFiles);
        RelativeLayout layoutMoreApps = (RelativeLayout) findViewById(R.id.layoutMoreApps);
        RelativeLayout layoutRateUs = (RelativeLayout) findViewById(R.id.layoutRateUs);

        AdViewHelper.showBanner(this, mAdView);

        layoutSVGViewer.setOnClickListener(new OpenViewerClickListener(this));
        layoutMoreApps.setOnClickListener(new DeveloperPageClickListener(this));
        layoutRateUs.setOnClickListener(new RateAppClickListener(this));
        layoutConvertedFiles.setOnClickListener(new OpenConvertedClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearAd();
    }
}
