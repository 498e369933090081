/*
 * Base binding for a tabbed pager screen with a floating action button, a ViewPager2, a progress
 * view, a tab layout and a title. It also holds the BehaviorViewModel state, whose LiveData a
 * subclass observes through the single reserved slot.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.behavior.rewards.BehaviorViewModel;

import com.branelor.core_ui.customviews.WaitProgress;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class TabbedPagerBindingBase extends ViewDataBinding {
    public BehaviorViewModel viewState;
    public final FloatingActionButton fab;
    public final ViewPager2 pager;
    public final WaitProgress progress;
    public final TabLayout tabLayout;
    public final MaterialTextView title;

    public TabbedPagerBindingBase(Object obj, View view, FloatingActionButton floatingActionButton, ViewPager2 viewPager2, WaitProgress waitProgress, TabLayout tabLayout, MaterialTextView materialTextView) {
        // One local field slot is reserved. The subclass registers the view model's state LiveData
        // in slot 0, which only works because this count is at least one.
        super(obj, view, 1);
        this.fab = floatingActionButton;
        this.pager = viewPager2;
        this.progress = waitProgress;
        this.tabLayout = tabLayout;
        this.title = materialTextView;
    }

    /**
     * Implementations store the model, set a dirty bit, notify and request a rebind.
     */
    public abstract void setViewState(BehaviorViewModel behaviorViewModel);
}
