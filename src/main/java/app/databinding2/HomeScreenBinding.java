/*
 * Abstract data-binding base for the home screen layout. It keeps final references to the header,
 * content, empty, error and tabs containers, the logo, two RecyclerViews, the swipe-refresh
 * layout, the tab layout, the toolbar and five text views. It also holds two variables: a UiState
 * for the tabs and a HomeViewModel. A concrete subclass implements the setters that store these
 * variables and turn them into view updates.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.UiState;
import app.feed2.HomeViewModel;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class HomeScreenBinding extends ViewDataBinding {

    public UiState tabs;

    public HomeViewModel viewModel;

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout emptyLayout;

    public final ConstraintLayout errorLayout;

    public final ConstraintLayout tabsLayout;

    public final ImageView logoImage;

    public final RecyclerView feedList;

    public final RecyclerView sectionList;

    public final SwipeRefreshLayout swipeRefresh;

    public final TabLayout tabLayout;

    public final MaterialToolbar toolbar;

    public final MaterialTextView titleText;

    public final MaterialTextView subtitleText;

    public final MaterialTextView emptyText;

    public final MaterialTextView errorText;

    public final MaterialTextView footerText;

    public HomeScreenBinding(Object component, View view, ConstraintLayout headerLayout, ConstraintLayout contentLayout, ConstraintLayout emptyLayout, ConstraintLayout errorLayout, ConstraintLayout tabsLayout, ImageView logoImage, RecyclerView feedList, RecyclerView sectionList, SwipeRefreshLayout swipeRefresh, TabLayout tabLayout, MaterialToolbar toolbar, MaterialTextView titleText, MaterialTextView subtitleText, MaterialTextView emptyText, MaterialTextView errorText, MaterialTextView footerText) {
        // Unlike the item bindings, which pass 0, this count of 5 reserves slots for five
        // observable local fields that a subclass can register and react to in onFieldChange.
        super(component, view, 5);
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.errorLayout = errorLayout;
        this.tabsLayout = tabsLayout;
        this.logoImage = logoImage;
        this.feedList = feedList;
        this.sectionList = sectionList;
        this.swipeRefresh = swipeRefresh;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.emptyText = emptyText;
        this.errorText = errorText;
        this.footerText = footerText;
    }

    public abstract void setTabs(UiState uiState);

    public abstract void setViewModel(HomeViewModel homeViewModel);
}
