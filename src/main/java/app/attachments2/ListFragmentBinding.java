/*
 * Holds the views of a stream list screen. These are a tab bar, a title and subtitle, an avatar, a
 * chip, a swipe-to-refresh wrapper around a RecyclerView, and two progress views, one for the
 * screen and one for the list. A StreamsViewModel presenter is its only variable, set through an
 * abstract setPresenter. The superclass is told to watch eight observable fields, so up to eight
 * observed values can trigger rebinding without a new setPresenter call.
 */
package app.attachments2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.core_ui.customviews.WaitListProgress;
import com.branelor.core_ui.customviews.WaitProgress;
import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import stream.StreamsViewModel;

public abstract class ListFragmentBinding extends ViewDataBinding {
    public StreamsViewModel presenter;
    public final Chip chip;
    public final ImageView avatarView;
    /**
     * loadingView and listLoadingView are different progress types, WaitProgress and
     * WaitListProgress.
     */
    public final WaitProgress loadingView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final TabLayout tabLayout;
    public final MaterialTextView titleView;
    public final MaterialTextView subtitleView;
    public final WaitListProgress listLoadingView;
    
    public ListFragmentBinding(final Object o, final View view, final Chip chip, final ImageView avatarView, final WaitProgress loadingView, final RecyclerView recyclerView, final SwipeRefreshLayout refreshLayout, final TabLayout tabLayout, final MaterialTextView titleView, final MaterialTextView subtitleView, final WaitListProgress listLoadingView) {
        // Eight observed fields, where the item bindings have 0 or 1. This class has no
        // LAYOUT_VERSION constant.
        super(o, view, 8);
        this.chip = chip;
        this.avatarView = avatarView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.listLoadingView = listLoadingView;
    }
    
    /**
     * A subclass stores the presenter and schedules the rebind.
     */
    public abstract void setPresenter(final StreamsViewModel p0);
}
