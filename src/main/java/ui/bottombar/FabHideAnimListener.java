/*
 * This animator listener is bound to one BottomAppBar. It increments the bar's h0 when the
 * animation starts; at the end it calls BottomAppBar.x on the bar and then sets c0 to null, and
 * Android also runs that end step after a cancel.
 */
package ui.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class FabHideAnimListener extends AnimatorListenerAdapter {

    public final BottomAppBar bottomBar;

    public FabHideAnimListener(BottomAppBar bottomBar) {
        this.bottomBar = bottomBar;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        bottomBar.h0++;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        BottomAppBar.x(bottomBar);
        bottomBar.c0 = null;
    }
}
