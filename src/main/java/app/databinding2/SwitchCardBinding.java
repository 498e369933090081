package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.core_ui.customviews.BranelorSwitch;
import com.branelor.core_ui.customviews.BadgeView;
import com.google.android.material.button.MaterialButton;

import app.main.listeners.MainViewModel;
import com.branelor.sciotovalleyoh.R;

/**
 * Declares the abstract binding for a main screen card with a custom switch, a container, a frame,
 * two images, a button, a badge and two text views, plus a MainViewModel. It passes 5 observable
 * fields to ViewDataBinding. A subclass implements setViewModel, and getViewModel returns
 * mViewModel.
 */
public abstract class SwitchCardBinding extends ViewDataBinding {
    public final BranelorSwitch switchView;

    public final ConstraintLayout container;

    public final FrameLayout frame;

    public final ImageView imageView;

    public final ImageView iconView;

    public final MaterialButton button;

    /**
     * Filled from the constructor's badge parameter.
     */
    public final BadgeView roomsMenuBadgeView;

    public final AppCompatTextView titleView;

    public final AppCompatTextView subtitleView;

    // The welcome-back banner and the overlay behind it, looked up by id (no binding expressions).
    public final View welcomeBanner;

    /**
     * Null when the layout has no view with this id, as is welcomeBanner.
     */
    public final View welcomeOverlay;

    public MainViewModel mViewModel;

    public SwitchCardBinding(
            Object _bindingComponent,
            View _root,
            BranelorSwitch switchView,
            ConstraintLayout container,
            FrameLayout frame,
            ImageView imageView,
            ImageView iconView,
            MaterialButton button,
            BadgeView badge,
            AppCompatTextView titleView,
            AppCompatTextView subtitleView)
    {
        super(_bindingComponent, _root, 5);
        this.switchView = switchView;
        this.container = container;
        this.frame = frame;
        this.imageView = imageView;
        this.iconView = iconView;
        this.button = button;
        this.roomsMenuBadgeView = badge;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        // findViewById searches the root and its descendants, so these two views are found without
        // any slot in the binding array, and each field is null if no view with that id exists.
        this.welcomeBanner = _root.findViewById(R.id.welcome_banner);
        this.welcomeOverlay = _root.findViewById(R.id.welcome_overlay);
    }

    public abstract void setViewModel(MainViewModel viewModel);

    public MainViewModel getViewModel() {
        return mViewModel;
    }
}
