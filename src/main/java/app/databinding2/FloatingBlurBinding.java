package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.alterac.blurkit.BlurLayout;

import app.schools.SchoolsMenuViewModel;

/**
 * Declares the abstract binding for a schools menu screen: a floating action button, a blur
 * container, a button, a list, a back button and two text views, plus a SchoolsMenuViewModel. It
 * passes 5 observable fields to ViewDataBinding. A subclass implements setViewModel, and
 * getViewModel returns whatever mViewModel holds, which is null until it is set.
 */
public abstract class FloatingBlurBinding extends ViewDataBinding {
    public final FloatingActionButton fab;

    public final BlurLayout blurLayout;

    public final MaterialButton button;

    public final RecyclerView recyclerView;

    public final AppCompatImageButton backButton;

    public final TextView titleView;

    /**
     * Filled from the constructor's subtitleView argument, the last view parameter.
     */
    public final TextView tvOnboardingTap;

    public SchoolsMenuViewModel mViewModel;

    public FloatingBlurBinding(
            Object _bindingComponent,
            View _root,
            FloatingActionButton fab,
            BlurLayout blurLayout,
            MaterialButton button,
            RecyclerView recyclerView,
            AppCompatImageButton backButton,
            TextView titleView,
            TextView subtitleView)
    {
        super(_bindingComponent, _root, 5);
        this.fab = fab;
        this.blurLayout = blurLayout;
        this.button = button;
        this.recyclerView = recyclerView;
        this.backButton = backButton;
        this.titleView = titleView;
        this.tvOnboardingTap = subtitleView;
    }

    public abstract void setViewModel(SchoolsMenuViewModel viewModel);

    public SchoolsMenuViewModel getViewModel() {
        return mViewModel;
    }
}
