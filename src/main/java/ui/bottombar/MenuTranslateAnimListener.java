/*
 * This listener finishes an animation on a BottomAppBar's action menu. Unless the animation was
 * cancelled, it rebuilds the bar's menu through n when i0 is nonzero, then sets the menu's
 * horizontal translation through a TranslationRunnable.
 */
package ui.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public class MenuTranslateAnimListener extends AnimatorListenerAdapter {

    public boolean cancelled;
    public final BottomAppBar bottomBar;
    public final ActionMenuView actionMenu;
    public final int endPosition;
    public final boolean shouldAnimate;

    public MenuTranslateAnimListener(BottomAppBar bottomBar, ActionMenuView actionMenu, int endPosition, boolean shouldAnimate) {
        this.bottomBar = bottomBar;
        this.actionMenu = actionMenu;
        this.endPosition = endPosition;
        this.shouldAnimate = shouldAnimate;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Android still calls onAnimationEnd after onAnimationCancel, so this flag is what keeps a
        // cancelled run from applying its end steps.
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (!cancelled) {
            // This is read before i0 is reset to 0 below, because after the reset the replacement
            // could no longer be detected.
            boolean menuChanged = bottomBar.i0 != 0;
            int menuResId = bottomBar.i0;
            if (menuResId != 0) {
                bottomBar.i0 = 0;
                bottomBar.getMenu().clear();
                bottomBar.n(menuResId);
            }

            TranslationRunnable translation = new TranslationRunnable(bottomBar, actionMenu, endPosition, shouldAnimate);
            // After a rebuild, the translation is posted to the menu view's queue and runs later;
            // with the menu unchanged, it runs at once.
            if (menuChanged) {
                actionMenu.post(translation);
            } else {
                translation.run();
            }
        }
    }
}
