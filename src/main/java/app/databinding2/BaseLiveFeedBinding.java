/*
 * Declares the abstract binding for a live feed screen: a toolbar, a list, a pull-to-refresh
 * container and a text view for the empty state, plus the view model they show. The constructor
 * passes 3 to ViewDataBinding as the count of observable fields, so a subclass has slots 0 to 2
 * for LiveData registrations. A subclass supplies setViewModel and fills mViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textview.MaterialTextView;

import app.livefeed.LiveFeedViewModel;

public abstract class BaseLiveFeedBinding extends ViewDataBinding {
    public final Toolbar toolbar;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    public final MaterialTextView emptyView;

    public LiveFeedViewModel mViewModel;

    public BaseLiveFeedBinding(
            View _root,
            Toolbar toolbar,
            RecyclerView recyclerView,
            SwipeRefreshLayout refreshLayout,
            MaterialTextView emptyView,
            Object _bindingComponent)
    {
        super(_bindingComponent, _root, 3);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
    }

    /** The view shown instead of the list when it has no posts (the shared observers' name). */
    public MaterialTextView getErrorContainer() {
        return emptyView;
    }

    public abstract void setViewModel(LiveFeedViewModel viewModel);
}
