package com.eltavio.svgviewes;

import android.app.Activity;
import android.app.Application;

/**
 * The app's Application. It holds the app-open ad manager that the splash screen asks before
 * moving on.
 */
public class MyApplication extends Application {
    public AppOpenAdManager appOpenAdManager;

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenAdManager = new AppOpenAdManager();
    }

    /**
     * The ad stand-in offers no app-open ad, so none is ever available and the listener is called
     * at once.
     */
    public static class AppOpenAdManager {
        public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
            onShowAdCompleteListener.onShowAdComplete();
        }
    }
}
