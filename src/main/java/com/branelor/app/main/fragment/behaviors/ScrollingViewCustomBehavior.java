/*
 * Extends the app bar scrolling behavior so that, when the dependency view changes, the child's
 * descendant tagged with R.string.tag_scrolling_view gets a scroll listener built with that
 * dependency. Only a RecyclerView or a NestedScrollView receives a listener, and any other tagged
 * view is left alone. scrollingViewId holds the id of the view last hooked and is compared on each
 * dependency change.
 */
package com.branelor.app.main.fragment.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.sciotovalleyoh.R;
import com.google.android.material.appbar.AppBarLayout;

import recyclerscroll.RecyclerScrollListener;

import nestedscroll.NestedScrollListener;

public class ScrollingViewCustomBehavior extends AppBarLayout.ScrollingViewBehavior {
    public final String scrollingViewTag;
    /**
     * Four density-independent pixels expressed in screen pixels, for example 4 × 2.75 = 11 px at
     * density 2.75.
     */
    public final float scrollThresholdPx;
    /**
     * -1 equals View.NO_ID, so a listener is attached only when the tagged view has an id of its
     * own.
     */
    public int scrollingViewId = -1;

    public ScrollingViewCustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollThresholdPx = context.getResources().getDisplayMetrics().density * 4;
        scrollingViewTag = context.getString(R.string.tag_scrolling_view);
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        super.onDependentViewChanged(parent, child, dependency);
        View scrollingView = child.findViewWithTag(scrollingViewTag);
        // Attach a listener only once per scrolling view
        if (scrollingView != null && scrollingViewId != scrollingView.getId()) {
            if (scrollingView instanceof RecyclerView) {
                scrollingViewId = scrollingView.getId();
                ((RecyclerView) scrollingView).g(new RecyclerScrollListener(this, dependency));
            } else if (scrollingView instanceof NestedScrollView) {
                scrollingViewId = scrollingView.getId();
                ((NestedScrollView) scrollingView).setOnScrollChangeListener(new NestedScrollListener(dependency));
            }
        }
        return false;
    }
}
