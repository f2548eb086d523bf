package com.google.android.material.bottomappbar;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

/**
 * Stand-in for Material's bottom app bar, whose internals the ui.bottombar listeners use under
 * minified names: a toolbar that keeps the animation state those listeners read and write.
 */
public class BottomAppBar extends Toolbar {
    /** FAB alignment at the bar's end. */
    public static final int FAB_ALIGNMENT_MODE_END = 1;

    /** Animations running. */
    public int h0;
    /** The FAB mode and menu animators. */
    public Animator c0;
    public Animator d0;
    /** A menu resource waiting to be inflated, 0 for none. */
    public int i0;

    public BottomAppBar(Context context) {
        super(context);
    }

    public BottomAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** An animation ended: one fewer is running. */
    public static void x(BottomAppBar bar) {
        bar.h0--;
    }

    public void n(int menuResId) {
        inflateMenu(menuResId);
    }

    /**
     * The menu's translationX: 0 unless the FAB is attached at the end, then the offset that moves
     * the menu to the bar's start.
     */
    public int A(ActionMenuView menu, int fabAlignment, boolean fabAttached) {
        if (fabAlignment != FAB_ALIGNMENT_MODE_END || !fabAttached) {
            return 0;
        }
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            return getWidth() - getPaddingRight() - menu.getRight();
        }
        return getPaddingLeft() - menu.getLeft();
    }
}
