/*
 * This permission handler runs once storage access is granted. It shows the loaded interstitial if
 * there is one; otherwise it resets and reloads the ad and opens the SVG viewer at once.
 */
package app.listeners;

import com.nabinbhandari.android.permissions.PermissionHandler;

import com.eltavio.svgviewes.activities.MainActivity;

import ads.FullScreenAd;

public final class ViewerPermissionCallback extends PermissionHandler {
   public final MainActivity activity;

   public ViewerPermissionCallback(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onGranted() {
      FullScreenAd ad = this.activity.interstitialAd;
      if (ad != null) {
         ad.show(this.activity);
      } else {
         this.activity.clearAd();
         this.activity.loadInterstitialAd();
         MainActivity.openSvgViewer(this.activity);
      }

      // The field is read again after the branch. Any ad it now holds gets a ViewerCallback, which
      // opens the viewer once that ad is dismissed.
      FullScreenAd currentAd = this.activity.interstitialAd;
      if (currentAd != null) {
         currentAd.setCallback(new ViewerCallback(this.activity));
      }
   }
}
