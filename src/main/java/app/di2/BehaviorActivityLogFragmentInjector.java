/*
 * Builds a chain of cached providers that ends in a BehaviorViewModel and injects a
 * BehaviorActivityLogFragment with a ViewModelFactory holding that provider. The chain runs from a
 * BehaviorApi provider, made from the supplied BehaviorApiModule, through a ClassesDataSource
 * provider, into three use-case providers. It ends in the view model, which also takes the user,
 * rooms and thread stores from the app component. DoubleCheck.provider wraps every link, so each
 * is created at most once per injector.
 */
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
import com.branelor.pbis.behavior.BehaviorActivityLogFragment;
import dagger.android.AndroidInjector;
import datasources.DataSourceSwitch;
import usecases.UseCaseSwitch;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class BehaviorActivityLogFragmentInjector implements AndroidInjector {
    public final ApplicationComponentImpl parentComponent;

    public final AppComponent appComponent;

    public javax.inject.Provider<BehaviorApi> firstProvider;

    public javax.inject.Provider<ClassesDataSource> secondProvider;

    public javax.inject.Provider<FetchClassRewardsUseCase> thirdProvider;

    public javax.inject.Provider<FetchStudentNotesUseCase> fourthProvider;

    public javax.inject.Provider<FetchStudentOverviewUseCase> fifthProvider;

    public javax.inject.Provider<BehaviorViewModel> sixthProvider;

    /**
     * The fields must be assigned in this order. Each later provider captures a field set just
     * above it, so moving a line up would hand null into its wrapper.
     */
    public BehaviorActivityLogFragmentInjector(AppComponent appComponent,
        ApplicationComponentImpl parentComponent, BehaviorApiModule httpClientProvider) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
        this.firstProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) new ApiServiceProvider(httpClientProvider, appComponent.messageRepositoryProvider, 3));
        this.secondProvider = dagger.internal.DoubleCheck.provider(new DataSourceSwitch(1, (javax.inject.Provider) firstProvider));
        // The three use-case providers share one cached data-source provider, so any get made
        // through it returns the same ClassesDataSource.
        this.thirdProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(secondProvider, 2));
        this.fourthProvider = dagger.internal.DoubleCheck.provider(new UseCaseSwitch(secondProvider, 2));
        this.fifthProvider = dagger.internal.DoubleCheck.provider(new FetchStudentOverviewUseCaseFactory(secondProvider));
        this.sixthProvider = dagger.internal.DoubleCheck.provider(BehaviorViewModelFactory.create(appComponent.userDataProvider, appComponent.roomsStoreProvider, appComponent.threadStoreProvider, thirdProvider, fourthProvider, fifthProvider));
    }

    @Override
    public final void inject(Object o) {
        BehaviorActivityLogFragment injectee = (BehaviorActivityLogFragment) o;
        // The map has three entries. The MainViewModel and Tracker providers come from the parent
        // and app components, and the BehaviorViewModel entry is this injector's own cached
        // provider.
        Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainViewModel.class, parentComponent.viewModelFactoryProvider);
        map.put(Tracker.class, appComponent.localeProvider);
        map.put(BehaviorViewModel.class, sixthProvider);
        Map viewModelMap = map.isEmpty() ? Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>emptyMap() : Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>unmodifiableMap(map);
        injectee.viewModelFactory = new ViewModelFactory(viewModelMap);
    }
}
