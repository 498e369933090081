package app.di2;

import app.behavior.rewards.BehaviorViewModel;
import app.behavior.rewards.BehaviorViewModelFactory;
import app.main.listeners.MainViewModel;
import app.tracking.Tracker;
import app.di.providers3.SwitchingProvider;
import app.network.di.ApiServiceProvider;
import androidx.lifecycle.ViewModel;
import behavior.BehaviorApi;
import classes.remote.ClassesDataSource;
import app.students.FetchClassRewardsUseCase;
import app.students.FetchStudentNotesUseCase;
import app.students.FetchStudentOverviewUseCase;
import behaviordomain.FetchStudentOverviewUseCaseFactory;
import behaviornetwork.BehaviorApiModule;
import com.branelor.pbis.behavior.StudentNotesFragment;
import dagger.android.AndroidInjector;
import datasources.DataSourceSwitch;
import usecases.UseCaseSwitch;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

/**
 * Injector for StudentNotesFragment; providers form a dependency chain, each built from earlier
 * fields.
 */
public final class StudentNotesFragmentInjector implements AndroidInjector {
    public final ApplicationComponentImpl parentComponent;

    public final AppComponent appComponent;

    public pp.a_2<BehaviorApi> firstProvider;

    public pp.a_2<ClassesDataSource> secondProvider;

    public pp.a_2<FetchClassRewardsUseCase> thirdProvider;

    public pp.a_2<FetchStudentNotesUseCase> fourthProvider;

    public pp.a_2<FetchStudentOverviewUseCase> fifthProvider;

    public pp.a_2<BehaviorViewModel> sixthProvider;

    public StudentNotesFragmentInjector(AppComponent appComponent,
        ApplicationComponentImpl parentComponent, BehaviorApiModule httpClientProvider) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
        // The BehaviorApiModule comes from the factory, new per injector.
        this.firstProvider = lp.a_2.a(new ApiServiceProvider(httpClientProvider, appComponent.messageRepositoryProvider, 3));
        // Must follow firstProvider; the raw cast adapts its type for DataSourceSwitch.
        this.secondProvider = lp.a_2.a(new DataSourceSwitch(1, (pp.a_2) firstProvider));
        // Third to fifth providers all share the single ClassesDataSource provider, so they see
        // the same wrapped source.
        this.thirdProvider = lp.a_2.a(new SwitchingProvider(secondProvider, 2));
        this.fourthProvider = lp.a_2.a(new UseCaseSwitch(secondProvider, 2));
        this.fifthProvider = lp.a_2.a(new FetchStudentOverviewUseCaseFactory(secondProvider));
        // Must come last, as it reads the third to fifth providers; only this one goes in the map.
        this.sixthProvider = lp.a_2.a(BehaviorViewModelFactory.create(appComponent.userDataProvider, appComponent.roomsStoreProvider, appComponent.threadStoreProvider, thirdProvider, fourthProvider, fifthProvider));
    }

    @Override
    public final void inject(Object o) {
        StudentNotesFragment injectee = (StudentNotesFragment) o;
        // Sized for the three entries below.
        Map map = aj.a_2.y(3);
        map.put(MainViewModel.class, parentComponent.viewModelFactoryProvider);
        map.put(Tracker.class, appComponent.localeProvider);
        map.put(BehaviorViewModel.class, sixthProvider);
        // Read-only view of a local map not modified afterwards.
        Map viewModelMap = map.isEmpty() ? Collections.<Class<? extends ViewModel>, pp.a_2<ViewModel>>emptyMap() : Collections.<Class<? extends ViewModel>, pp.a_2<ViewModel>>unmodifiableMap(map);
        injectee.viewModelFactory = new ViewModelFactory(viewModelMap);
    }
}
