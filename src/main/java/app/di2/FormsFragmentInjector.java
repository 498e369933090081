/*
 * Injects a FormsFragment with a ViewModelFactory whose FormsViewModel provider sits at the end of
 * a three-step chain. An HttpApi provider, built from the FormatUtils passed in and the app-wide
 * room repository, feeds an AssessmentDataSource provider. That provider, together with the upload
 * provider, feeds the view-model provider. All three are DoubleCheck-wrapped in the constructor,
 * so each inject call reuses the same cached instances.
 */
package app.di2;

import api.provider.ApiServiceProvider;
import assessment.data.AssessmentDataSource;
import attachments.AttachmentsProviderSwitch;
import com.branelor.media.forms.ui.FormsFragment;
import dagger.android.AndroidInjector;
import event.EventProvider;
import format.FormatUtils;
import app.forms2.FormsViewModel;
import formsmapper.FormsMapperFactory;
import app.network3.HttpApi;
import app.main.listeners.MainViewModel;
import app.tracking.Tracker;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class FormsFragmentInjector implements AndroidInjector<FormsFragment> {
  public final AppComponent appComponent;

  public final ApplicationComponentImpl activityComponent;

  public javax.inject.Provider<HttpApi> helperProvider;

  public javax.inject.Provider<AssessmentDataSource> presenterProvider;

  public javax.inject.Provider<androidx.lifecycle.ViewModel> viewModelMapProvider;

  public FormsFragmentInjector(AppComponent appComponent, ApplicationComponentImpl activityComponent,
      FormatUtils formatUtils) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
    this.helperProvider = dagger.internal.DoubleCheck.provider(new ApiServiceProvider(formatUtils, this.appComponent.roomRepositoryProvider, 6));
    // Reads helperProvider, so it must stay after that assignment; moved earlier, it would capture
    // null.
    this.presenterProvider = dagger.internal.DoubleCheck.provider(new AttachmentsProviderSwitch(FormsMapperFactory.InstanceHolder.INSTANCE, helperProvider, 2));
    this.viewModelMapProvider = dagger.internal.DoubleCheck.provider(new EventProvider(presenterProvider, this.appComponent.uploadProvider, 1));
  }

  /**
   * Replaces the fragment's viewModelFactory field on each call. The map ties MainViewModel and
   * FormsViewModel to their providers, plus Tracker to the locale provider.
   */
  @Override
  public final void inject(FormsFragment instance) {
    // Providers keyed by class for the fragment's view model factory
    Map viewModelProviders = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(3);
    viewModelProviders.put(MainViewModel.class, activityComponent.viewModelFactoryProvider);
    viewModelProviders.put(Tracker.class, appComponent.localeProvider);
    viewModelProviders.put(FormsViewModel.class, viewModelMapProvider);
    Map providers = viewModelProviders.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(viewModelProviders);
    instance.viewModelFactory = new ViewModelFactory(providers);
  }
}
