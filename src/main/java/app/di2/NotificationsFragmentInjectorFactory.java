/*
 * Creates a NotificationsFragmentInjector for each fragment, passing both components and a new
 * ViewBindingAdapters instance.
 */
package app.di2;

import static dagger.internal.Preconditions.checkNotNull;

import binding.ViewBindingAdapters;
import com.branelor.media.notifications.ui.NotificationsFragment;
import dagger.android.AndroidInjector;

public final class NotificationsFragmentInjectorFactory implements AndroidInjector.Factory<NotificationsFragment> {
  public final AppComponent appComponent;

  public final ApplicationComponentImpl activityComponent;

  public NotificationsFragmentInjectorFactory(AppComponent appComponent,
      ApplicationComponentImpl activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public final AndroidInjector<NotificationsFragment> create(NotificationsFragment seed) {
    // Throws on a null fragment, which otherwise goes unused. Every call builds a separate
    // injector, so the injector-level providers are not shared between calls.
    checkNotNull(seed);
    return new NotificationsFragmentInjector(appComponent, activityComponent, new ViewBindingAdapters());
  }
}
