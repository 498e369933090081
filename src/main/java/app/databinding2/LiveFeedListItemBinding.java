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
 * Base of the live_feed_list_item binding: one live post (author avatar and name, time ago, text)
 * with its image pager and the pager's tabs.
 */
public abstract class LiveFeedListItemBinding extends ViewDataBinding {

    public final ImageView imageView;

    public final ConstraintLayout container;

    public final TabLayout tabLayout;

    public final TextView subtitleView;

    public final ExpandableTextView descriptionView;

    public final TextView timeAgoView;

    public final ViewPager2 pager;

    protected LiveFeed mFeedViewModel;

    protected PageState mStateViewModel;

    public LiveFeedListItemBinding(Object component, View root, ImageView imageView, ConstraintLayout container,
            TabLayout tabLayout, TextView subtitleView, ExpandableTextView descriptionView, TextView timeAgoView,
            ViewPager2 pager) {
        super(component, root, 0);
        this.imageView = imageView;
        this.container = container;
        this.tabLayout = tabLayout;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.timeAgoView = timeAgoView;
        this.pager = pager;
    }

    public abstract void setFeedViewModel(LiveFeed feedViewModel);

    public LiveFeed getFeedViewModel() {
        return mFeedViewModel;
    }

    public abstract void setStateViewModel(PageState stateViewModel);

    public PageState getStateViewModel() {
        return mStateViewModel;
    }

    public static LiveFeedListItemBinding bind(View view) {
        return (LiveFeedListItemBinding) DataBindingUtil.bind(view);
    }
}
