/*
 * Makes an ExtendedFloatingActionButton in a CoordinatorLayout shrink and extend as content
 * scrolls vertically. layoutDependsOn ties the button's layout to any FrameLayout sibling.
 * onStartNestedScroll accepts only vertical nested scrolls, so onNestedScroll is reached only for
 * those and reacts to the sign of the consumed vertical distance.
 */
package com.branelor.app.main.fragment.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public class ScrollAwareFABBehavior extends CoordinatorLayout.Behavior {

    public ScrollAwareFABBehavior() {
        super();
    }

    /**
     * This two-argument constructor lets the behavior be named in a layout attribute and inflated
     * from it.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof FrameLayout;
    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes, int type) {
        // The comparison is exact, so a scroll that reports both axes is refused.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public final void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        // The cast throws ClassCastException if this behavior is set on any other kind of view.
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) child;
        super.onNestedScroll(coordinatorLayout, button, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);

        // Shrink the button while scrolling down, extend it while scrolling up
        if (dyConsumed > 0) {
            button.shrink();
        } else if (dyConsumed < 0) {
            button.extend();
        }
    }
}
