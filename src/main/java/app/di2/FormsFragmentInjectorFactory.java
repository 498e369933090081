/*
 * Creates a FormsFragmentInjector for each fragment, passing along both components and a new
 * FormatUtils.
 */
package app.di2;

import static dagger.internal.Preconditions.checkNotNull;

import com.branelor.media.forms.ui.FormsFragment;
import dagger.android.AndroidInjector;
import format.FormatUtils;

public final class FormsFragmentInjectorFactory implements AndroidInjector.Factory<FormsFragment> {
  public final AppComponent appComponent;

  public final ApplicationComponentImpl activityComponent;

  public FormsFragmentInjectorFactory(AppComponent appComponent,
      ApplicationComponentImpl activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public final AndroidInjector<FormsFragment> create(FormsFragment seed) {
    // Fails with an exception on a null fragment; otherwise the fragment itself isn't used. Each
    // call yields a separate injector with its own providers.
    checkNotNull(seed);
    return new FormsFragmentInjector(appComponent, activityComponent, new FormatUtils());
  }
}
