/*
 * Hosts a four-page flow in a SwipeDisabledViewPager, with a StepperIndicator bound to it. Pages
 * change only through the PageNavigator calls, which this activity carries out by setting the
 * pager's current item. openFile stores the chosen URI in the static ConversionSettings.svgUri
 * before moving to the opened-file page.
 */
package com.eltavio.svgviewes.activities;

import adapters.ViewerPagerAdapter;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import base.BaseActivity;

import com.eltavio.svgviewes.R;
import com.eltavio.svgviewes.utils.SwipeDisabledViewPager;
import com.badoualy.stepperindicator.StepperIndicator;

import common.AdViewHelper;

import model.ImageFormat;

import state.ConversionSettings;
import ui.navigation.PageNavigator;

public final class SvgFileViewerActivity extends BaseActivity implements PageNavigator {
    public SwipeDisabledViewPager viewPager;

    /**
     * Page indexes are 0 home, 1 opened file, 2 editor and 3 preview. The format is not read here.
     */
    @Override
    public void showPreview(ImageFormat format) {
        viewPager.setCurrentItem(3);
    }

    @Override
    public void showEditor() {
        viewPager.setCurrentItem(2);
    }

    @Override
    public void showHome() {
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_svg_file_viewer);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowInsetsController insetsController = getWindow().getInsetsController();

            if(insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars());
            }
        }
        else {
            // Same full-screen flag that the other activities set as the number 1024.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        //We need to set up viewPager specific stuffs here
        View view = findViewById(R.id.viewPager);
        viewPager = (SwipeDisabledViewPager)view;
        final FrameLayout frameLayout = (FrameLayout) findViewById(R.id.layoutAdContainer);
        final StepperIndicator stepperIndicator = (StepperIndicator) findViewById(R.id.stepperIndicator);

        SwipeDisabledViewPager pager = viewPager;
        final FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The adapter is given this activity, which is also the PageNavigator that switches pages.
        pager.setAdapter(new ViewerPagerAdapter(supportFragmentManager, this));

        // Bound after setAdapter, so the indicator is attached to a pager that already has its
        // pages.
        stepperIndicator.setViewPager(viewPager);

        AdViewHelper.showBanner(this, frameLayout);
    }

    @Override
    public void openFile(Uri fileUri) {
        // Static, so the URI outlives this activity and is replaced by each open. It is set before
        // the page change so it is already in place when page 1 is shown.
        ConversionSettings.svgUri = fileUri;
        viewPager.setCurrentItem(1);
    }
}
