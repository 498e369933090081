/*
 * Abstract binding for a calendar screen with a pager. It holds a primary button, a content
 * layout, a floating action button, eight text views and a ViewPager2, plus a
 * BaseCalendarViewModel navigation variable that subclasses set through setNavigation.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.calendar3.BaseCalendarViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class PagerBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;

    public final MaterialButton primaryButton;
    public final ConstraintLayout contentLayout;
    public final FloatingActionButton fab;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView dateText;
    public final TextView statusText;
    public final TextView countText;
    public final TextView detailText;
    public final TextView hintText;
    public final TextView footerText;
    public final ViewPager2 pager;
    public BaseCalendarViewModel navigation;

    /**
     * The parameter order decides which view lands in which field: the eight TextViews map in
     * order onto titleText through footerText, so an implementation must pass them in that order.
     */
    public PagerBinding(Object obj, View view, MaterialButton materialButton, ConstraintLayout constraintLayout, FloatingActionButton floatingActionButton, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, ViewPager2 viewPager2) {
        // The base tracks one observable field for this layout.
        super(obj, view, 1);
        this.primaryButton = materialButton;
        this.contentLayout = constraintLayout;
        this.fab = floatingActionButton;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.dateText = textView3;
        this.statusText = textView4;
        this.countText = textView5;
        this.detailText = textView6;
        this.hintText = textView7;
        this.footerText = textView8;
        this.pager = viewPager2;
    }

    public abstract void setNavigation(BaseCalendarViewModel baseCalendarViewModel);
}
