package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.branelor.core_ui.customviews.ExpandableTextView;
import com.google.android.material.tabs.TabLayout;

import app.livefeed2.LiveFeed;
import app.tracking.PageState;

/**
 * Declares the abstract binding for a page with a header image, a tab strip, a title, an
 * expandable description, a subtitle and a ViewPager2 body. It has two variables, a PageState and
 * a LiveFeed, and it passes 0 observable fields to ViewDataBinding. A subclass implements the
 * setters, and the getters return the stored fields, which are null until set.
 */
public abstract class TabbedPagerBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final ImageView imageView;

    public final ConstraintLayout container;

    public final TabLayout tabLayout;

    public final TextView titleView;

    public final ExpandableTextView descriptionView;

    public final TextView subtitleView;

    public final ViewPager2 pager;

    public PageState mStateViewModel;
    public LiveFeed mFeedViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public TabbedPagerBinding(
            Object _bindingComponent,
            View _root,
            ImageView imageView,
            ConstraintLayout container,
            TabLayout tabLayout,
            TextView titleView,
            ExpandableTextView descriptionView,
            TextView subtitleView,
            ViewPager2 pager)
    {
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
        this.container = container;
        this.tabLayout = tabLayout;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.subtitleView = subtitleView;
        this.pager = pager;
    }

    public abstract void setStateViewModel(PageState stateViewModel);
    public abstract void setFeedViewModel(LiveFeed feedViewModel);

    public PageState getStateViewModel() {
        return mStateViewModel;
    }

    public LiveFeed getFeedViewModel() {
        return mFeedViewModel;
    }

    /**
     * DataBindingUtil.bind returns the binding for the given view, and the cast assumes that
     * binding is a TabbedPagerBinding. A binding of another type makes the cast throw a
     * ClassCastException.
     */
    public static TabbedPagerBinding bind(View view) {
        return (TabbedPagerBinding) DataBindingUtil.bind(view);
    }
}
