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
import usecase.FetchStudentSummaryUseCase;
import usecase.StudentsDataProvider;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class StudentOverviewFragmentInjector implements AndroidInjector<StudentOverviewFragment> {
  public final AppComponent appComponent;

  public final ApplicationComponentImpl activityComponent;

  public pp.a_2<BehaviorApi> adapterProvider;

  public pp.a_2<ClassesDataSource> repositoryProvider;

  public pp.a_2<FetchStudentNotesUseCase> presenterProvider;

  public pp.a_2<FetchStudentSummaryUseCase> summaryProvider;

  public pp.a_2<FetchStudentOverviewUseCase> listenerProvider;

  public pp.a_2<BehaviorViewModel> viewModelProvider;

  public StudentOverviewFragmentInjector(AppComponent appComponent,
      ApplicationComponentImpl activityComponent, FragmentDependency fragmentDependency) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
    // Each provider below depends on the one above it, so reordering these assignments would pass
    // null into a constructor.
    this.adapterProvider = lp.a_2.a(new BehaviorApiProvider(fragmentDependency, this.appComponent.messageRepositoryProvider, 3));
    // Every use-case provider below shares this single repositoryProvider instance.
    this.repositoryProvider = lp.a_2.a(new DataSourceProviderSwitch(1, adapterProvider));
    this.presenterProvider = lp.a_2.a(new SwitchingProvider(repositoryProvider, 2));
    this.summaryProvider = lp.a_2.a(new SubmissionProvider(repositoryProvider, 2));
    this.listenerProvider = lp.a_2.a(new StudentsDataProvider(repositoryProvider));
    // This must follow all three use-case providers, since it is built from them and three
    // app-level providers.
    this.viewModelProvider = lp.a_2.a(BehaviorViewModelFactory.create(this.appComponent.userDataProvider, this.appComponent.roomsStoreProvider, this.appComponent.threadStoreProvider, presenterProvider, summaryProvider, listenerProvider));
  }

  @Override
  public final void inject(StudentOverviewFragment instance) {
    // Providers keyed by class for the fragment's view model factory
    Map viewModelProviders = aj.a_2.y(3);
    viewModelProviders.put(MainViewModel.class, activityComponent.viewModelFactoryProvider);
    viewModelProviders.put(Tracker.class, appComponent.localeProvider);
    viewModelProviders.put(BehaviorViewModel.class, viewModelProvider);
    // Three puts mean the map is never empty, so the factory always gets an unmodifiable view.
    Map providers = viewModelProviders.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(viewModelProviders);
    // Putting the same class key twice would replace the earlier provider silently.
    instance.viewModelFactory = new ViewModelFactory(providers);
  }
}
