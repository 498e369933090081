/*
 * Injects a StudentOverviewFragment with a ViewModelFactory whose fragment-specific entry is
 * BehaviorViewModel, using the same provider graph the BehaviorFragment injector builds. In the
 * constructor, a BehaviorApi provider made from the given FragmentDependency and the app-wide
 * message repository feeds a ClassesDataSource provider. That provider feeds two
 * FetchStudentNotesUseCase providers and one FetchStudentOverviewUseCase provider. These three,
 * with the app-wide user, room and thread stores, feed the view-model provider.
 */
package app.di2;

import behavior.BehaviorApi;
import behaviorprovider.BehaviorApiProvider;
import app.behavior.rewards.BehaviorViewModel;
import behaviorvm.BehaviorViewModelFactory;
import classes.remote.ClassesDataSource;
import com.branelor.pbis.behavior.StudentOverviewFragment;
import dagger.android.AndroidInjector;
import dependency.FragmentDependency;
import app.main.listeners.MainViewModel;
import app.di.providers3.SwitchingProvider;
import repository.DataSourceProviderSwitch;
import submission.SubmissionProvider;
import app.tracking.Tracker;
import app.students.FetchStudentNotesUseCase;
import app.students.FetchStudentOverviewUseCase;

import usecase.StudentsDataProvider;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class StudentOverviewFragmentInjector implements AndroidInjector<StudentOverviewFragment> {
  public final AppComponent appComponent;

  public final ApplicationComponentImpl activityComponent;

  public javax.inject.Provider<BehaviorApi> adapterProvider;

  public javax.inject.Provider<ClassesDataSource> repositoryProvider;

  public javax.inject.Provider<FetchStudentNotesUseCase> presenterProvider;

  public javax.inject.Provider<FetchStudentNotesUseCase> summaryProvider;

  public javax.inject.Provider<FetchStudentOverviewUseCase> listenerProvider;

  public javax.inject.Provider<BehaviorViewModel> viewModelProvider;

  public StudentOverviewFragmentInjector(AppComponent appComponent,
      ApplicationComponentImpl activityComponent, FragmentDependency fragmentDependency) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
    // Each DoubleCheck wrapper creates its value on the first request and returns that instance
    // afterwards, for the life of this injector.
    this.adapterProvider = dagger.internal.DoubleCheck.provider(new BehaviorApiProvider(fragmentDependency, this.appComponent.messageRepositoryProvider, 3));
    // Depends on adapterProvider being set on the line above; swapping the two would wrap a null.
    this.repositoryProvider = dagger.internal.DoubleCheck.provider(new DataSourceProviderSwitch(1, adapterProvider));
    this.presenterProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(repositoryProvider, 2));
    // Shares repositoryProvider with the line above, so both notes use cases sit on one
    // ClassesDataSource.
    this.summaryProvider = dagger.internal.DoubleCheck.provider(new SubmissionProvider(repositoryProvider, 2));
    this.listenerProvider = dagger.internal.DoubleCheck.provider(new StudentsDataProvider(repositoryProvider));
    this.viewModelProvider = dagger.internal.DoubleCheck.provider(BehaviorViewModelFactory.create(this.appComponent.userDataProvider, this.appComponent.roomsStoreProvider, this.appComponent.threadStoreProvider, presenterProvider, summaryProvider, listenerProvider));
  }

  /**
   * Overwrites the fragment's viewModelFactory on every call, each time with a new read-only map
   * over the same provider fields.
   */
  @Override
  public final void inject(StudentOverviewFragment instance) {
    // Providers keyed by class for the fragment's view model factory
    Map viewModelProviders = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(3);
    viewModelProviders.put(MainViewModel.class, activityComponent.viewModelFactoryProvider);
    viewModelProviders.put(Tracker.class, appComponent.localeProvider);
    viewModelProviders.put(BehaviorViewModel.class, viewModelProvider);
    Map providers = viewModelProviders.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(viewModelProviders);
    instance.viewModelFactory = new ViewModelFactory(providers);
  }
}
