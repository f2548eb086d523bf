/*
 * Shows a splash screen for three seconds, then opens MainActivity. If the Application object is a
 * MyApplication, the switch waits until its app-open ad manager reports the ad complete; otherwise
 * MainActivity opens at once. The timer is kept in a field so onDestroy can cancel it.
 */
package com.eltavio.svgviewes.activities;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import base.BaseActivity;

import com.eltavio.svgviewes.MyApplication;
import com.eltavio.svgviewes.R;

public final class SplashScreenActivity extends BaseActivity {
    /**
     * Total wait of 3000 ms. The timer ticks every 1000 ms, but onTick is empty, so only onFinish
     * matters.
     */
    public final long delayMillis = 3000L;
    public CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        if(Build.VERSION.SDK_INT >= 30) {
            final WindowInsetsController insetsController = getWindow().getInsetsController();

            if(insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars());
            }
        }
        else {
            getWindow().setFlags(1024, 1024);
        }

        timer = new CountDownTimer(delayMillis, 1_000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                final Application application = getApplication();
                // Any other Application type becomes null here, and that selects the direct path
                // below.
                final MyApplication myApplication = application instanceof MyApplication ? (MyApplication) application : null;

                if(null == myApplication) {
                    final SplashScreenActivity splashScreenActivity = SplashScreenActivity.this;
                    final Intent intent = new Intent(splashScreenActivity, MainActivity.class);
                    // NEW_TASK with CLEAR_TOP, followed by finish(), means Back from MainActivity
                    // does not return to the splash.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    splashScreenActivity.startActivity(intent);
                    splashScreenActivity.finish();
                }
                else {
                    final SplashScreenActivity splashScreenActivity = SplashScreenActivity.this;
                    // Does the same as the direct path, but runs only when the ad manager calls it
                    // back.
                    final MyApplication.OnShowAdCompleteListener onShowAdCompleteListener = new MyApplication.OnShowAdCompleteListener() {
                        @Override
                        public void onShowAdComplete() {
                            final SplashScreenActivity splashScreenActivity = SplashScreenActivity.this;
                            final Intent intent = new Intent(splashScreenActivity, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            splashScreenActivity.startActivity(intent);
                            splashScreenActivity.finish();
                        }
                    };
                    final MyApplication.AppOpenAdManager appOpenAdManager = myApplication.appOpenAdManager;

                    // MainActivity opens only if showAdIfAvailable calls the listener, including
                    // when no ad is shown.
                    appOpenAdManager.showAdIfAvailable(splashScreenActivity, onShowAdCompleteListener);
                }
            }
        }.start();
    }

    // Cancelled so a splash closed before the wait ends opens neither the ad nor MainActivity.
    @Override
    public void onDestroy() {
        // timer is assigned in onCreate, so it is set by the time this runs.
        timer.cancel();
        super.onDestroy();
    }
}
