/*
 * This runnable sets the action menu's translationX to what BottomAppBar.A returns for that menu,
 * the end position and the animate flag, so the step can be deferred with View.post as
 * MenuTranslateAnimListener does.
 */
package ui.bottombar;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public class TranslationRunnable implements Runnable {
    public final BottomAppBar bottomBar;
    public final ActionMenuView actionMenu;
    public final int endPosition;
    public final boolean shouldAnimate;

    public TranslationRunnable(BottomAppBar bottomBar, ActionMenuView actionMenu, int endPosition, boolean shouldAnimate) {
        this.bottomBar = bottomBar;
        this.actionMenu = actionMenu;
        this.endPosition = endPosition;
        this.shouldAnimate = shouldAnimate;
    }

    @Override
    public void run() {
        actionMenu.setTranslationX(bottomBar.A(actionMenu, endPosition, shouldAnimate));
    }
}
