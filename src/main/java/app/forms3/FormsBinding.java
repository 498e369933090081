package app.forms3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import app.forms2.FormsViewModel;

/**
 * Binding of forms_fragment (FormsFragment, forms v1): the app bar with the form's title, status
 * message and description, the container the form's fields are laid out in, and the submit bar
 * (the status button on its layout). Fields are named after the layout's views; the getters below
 * give the names the screen and its dispatchers read.
 */
public abstract class FormsBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  /** The submit button, which also shows the sending state and its result. */
  public final MaterialButton bFormsStatusMessage;

  /** The form's fields are added here (DispatchObserver kind 5). */
  public final ConstraintLayout clFormsFragmentContainer;

  /** The submit bar behind the button. */
  public final FrameLayout clFormsStatusMessageFragment;

  public final CoordinatorLayout formsCoordinator;

  public final TextView formsDescription;

  public final TextView formsStatusMessage;

  public final TextView formsTitle;

  protected FormsViewModel viewModel;

  protected FormsBinding(Object bindingComponent, View root, AppBarLayout appBarLayout,
      MaterialButton bFormsStatusMessage, ConstraintLayout clFormsFragmentContainer,
      FrameLayout clFormsStatusMessageFragment, CoordinatorLayout formsCoordinator,
      TextView formsDescription, TextView formsStatusMessage, TextView formsTitle) {
    // One observed LiveData: the view model's form.
    super(bindingComponent, root, 1);
    this.appBarLayout = appBarLayout;
    this.bFormsStatusMessage = bFormsStatusMessage;
    this.clFormsFragmentContainer = clFormsFragmentContainer;
    this.clFormsStatusMessageFragment = clFormsStatusMessageFragment;
    this.formsCoordinator = formsCoordinator;
    this.formsDescription = formsDescription;
    this.formsStatusMessage = formsStatusMessage;
    this.formsTitle = formsTitle;
  }

  public abstract void setViewModel(FormsViewModel viewModel);

  /** The submit button (FormsFragment, StatusColorUpdater). */
  public MaterialButton getSubmitButton() {
    return bFormsStatusMessage;
  }

  /** The submit button (app.main.listeners.ScreenObserver kind 7, the sending state). */
  public MaterialButton getSendButton() {
    return bFormsStatusMessage;
  }

  /** The submit bar (FormsFragment.animateVisibility). */
  public FrameLayout getSubmitLayout() {
    return clFormsStatusMessageFragment;
  }

  /** The submit bar (app.notifications5.ViewAnimatorUpdateListener, its background colour). */
  public FrameLayout getBackgroundView() {
    return clFormsStatusMessageFragment;
  }

  /** The app bar (app.livefeed.ObserverDispatcher kind 8). */
  public AppBarLayout getAppBar() {
    return appBarLayout;
  }

  /** The form's title (app.livefeed.ObserverDispatcher kind 8). */
  public TextView getTitleView() {
    return formsTitle;
  }
}
