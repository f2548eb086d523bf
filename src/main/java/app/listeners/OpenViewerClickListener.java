/*
 * This click handler opens the SVG file viewer, putting an interstitial ad in front of it when one
 * is loaded.
 */
package app.listeners;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.eltavio.svgviewes.activities.MainActivity;
import com.eltavio.svgviewes.activities.SvgFileViewerActivity;
import com.nabinbhandari.android.permissions.Permissions;

import ads.FullScreenAd;

/**
 * From API 29 the viewer opens without asking for storage permissions; below that, the request
 * goes through Permissions.check.
 */
public final class OpenViewerClickListener implements View.OnClickListener {
   public final MainActivity activity;

   public OpenViewerClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      MainActivity activity = this.activity;
      // With an ad loaded, the viewer opens only later, from OpenViewerCallback once the ad is
      // dismissed. With no ad, the ad state is reset and reloaded and the viewer starts now.
      if (Build.VERSION.SDK_INT >= 29) {
         FullScreenAd ad = activity.interstitialAd;
         if (ad != null) {
            ad.show(activity);
         } else {
            activity.clearAd();
            activity.loadInterstitialAd();
            Intent intent = new Intent(activity, SvgFileViewerActivity.class);
            // CLEAR_TOP removes the activities above any SvgFileViewerActivity already in the task
            // instead of stacking another copy on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
         }
         // The field is read again after the branch, so the callback goes to whatever ad the field
         // holds at this point.
         FullScreenAd currentAd = activity.interstitialAd;
         if (currentAd != null) {
            currentAd.setCallback(new OpenViewerCallback(activity));
         }
      } else {
         // Once both permissions are granted, ViewerPermissionCallback.onGranted runs the same
         // show-ad-or-open flow.
         Permissions.check(activity,
               new String[]{"android.permission.READ_EXTERNAL_STORAGE",
               "android.permission.WRITE_EXTERNAL_STORAGE"}, null, null, new ViewerPermissionCallback(activity));
      }
   }
}
