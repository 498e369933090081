/*
 * Creates a PritaVoFragmentInjector for each fragment, passing both components with a new
 * DispatchHelper and FormatUtils.
 */
package app.di2;

import static dagger.internal.Preconditions.checkNotNull;

import com.branelor.app.submit_assignment.PritaVoFragment;
import dagger.android.AndroidInjector;
import dispatch.DispatchHelper;
import format.FormatUtils;

public final class PritaVoFragmentInjectorFactory implements AndroidInjector.Factory<PritaVoFragment> {
  public final AppComponent appComponent;

  public final ApplicationComponentImpl activityComponent;

  public PritaVoFragmentInjectorFactory(AppComponent appComponent,
      ApplicationComponentImpl activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public final AndroidInjector<PritaVoFragment> create(PritaVoFragment seed) {
    // A null fragment throws here; otherwise the fragment isn't used. Each call gets its own
    // helpers and its own injector-level providers.
    checkNotNull(seed);
    return new PritaVoFragmentInjector(appComponent, activityComponent, new DispatchHelper(), new FormatUtils());
  }
}
