/*
 * Wires the provider chain behind AthleticsFragment's view models and injects the fragment's
 * ViewModelFactory. The constructor builds the chain bottom-up: a schedule API from the Retrofit
 * provider, a repository over that API, a scores source factory over the repository, and last the
 * view model provider, each wrapped with CachedProvider.of. inject then maps view-model classes to
 * providers, combining the parent's MainViewModel provider, the AppComponent's localeProvider
 * under Tracker, and this component's AthleticsViewModel provider.
 */
package app.di2;

import athletics.AthleticsMapperFactory;
import app.athletics3.AthleticsScoresSourceFactory;
import athleticsscores.AthleticsScoresSourceProvider;
import app.athletics.ui.AthleticsViewModel;
import collect.BaseModel;
import com.branelor.media.athletics.ui.AthleticsFragment;
import dagger.android.AndroidInjector;
import retrofit2.Retrofit;
import javax.inject.Provider;
import app.main.listeners.MainViewModel;
import media.MediaFactory;
import paging.PagingFactory;
import schedule.ScheduleMapperFactory;
import scope.CachedProvider;
import app.scores.schedule.ScheduleApi;
import app.scores.schedule.ScheduleRepository;
import pritavo.PritaVoFactory;
import app.tracking.Tracker;
import app.network6.FeedApiModule;
import app.network6.ApiProviderFactory;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class AthleticsFragmentSubcomponentImpl implements AndroidInjector {

    public final AppComponent component;

    public final ApplicationComponentImpl parentComponent;

    public Provider<AthleticsViewModel> athleticsViewModelProvider;

    public Provider<ScheduleApi> scheduleApiProvider;

    public Provider<ScheduleRepository> scheduleRepositoryProvider;

    public Provider<AthleticsScoresSourceFactory> athleticsScoresSourceFactoryProvider;

    @Override
    public void inject(Object obj) {
        Map map;
        AthleticsFragment athleticsFragment = (AthleticsFragment) obj;
        // Three distinct class keys are put below, so none overwrites another and the map is
        // non-empty. The unmodifiable branch is therefore the one taken.
        Map entries = BaseModel.newMap(3);
        entries.put(MainViewModel.class, this.parentComponent.viewModelFactoryProvider);
        entries.put(Tracker.class, this.component.localeProvider);
        entries.put(AthleticsViewModel.class, this.athleticsViewModelProvider);
        if (entries.isEmpty()) {
            map = Collections.emptyMap();
        } else {
            map = Collections.unmodifiableMap(entries);
        }
        // A new ViewModelFactory is built on each inject call. Every one reads the same provider
        // instances created once in the constructor.
        athleticsFragment.viewModelFactory = new ViewModelFactory(map);
    }

    public AthleticsFragmentSubcomponentImpl(AppComponent appComponent, ApplicationComponentImpl parentComponent, FeedApiModule taggedValue) {
        this.component = appComponent;
        this.parentComponent = parentComponent;
        // The field named roomRepositoryProvider supplies the Retrofit instance that the schedule
        // API is built from.
        Provider<Retrofit> kClass = appComponent.roomRepositoryProvider;
        // The FeedApiModule from the builder parameterises the API factory; selector 1 picks the
        // binding it serves.
        ApiProviderFactory scheduleApiFactory = new ApiProviderFactory(taggedValue, kClass, 1);
        this.scheduleApiProvider = CachedProvider.of(scheduleApiFactory);
        ScheduleMapperFactory baseInstance = ScheduleMapperFactory.InstanceHolder.INSTANCE;
        // The repository factory reads the wrapped scheduleApiProvider field rather than the raw
        // factory. This line must follow that field's assignment, or it would receive null.
        this.scheduleRepositoryProvider = CachedProvider.of(new PritaVoFactory(this.scheduleApiProvider, baseInstance, 1));
        AthleticsMapperFactory baseInstance2 = AthleticsMapperFactory.InstanceHolder.INSTANCE;
        this.athleticsScoresSourceFactoryProvider = CachedProvider.of(new AthleticsScoresSourceProvider(this.scheduleRepositoryProvider, baseInstance2, 0));
        // The view model depends on athleticsScoresSourceFactoryProvider, so it is assembled last.
        // Its other inputs come from the AppComponent and the PagingFactory singleton.
        MediaFactory athleticsViewModelFactory = new MediaFactory(appComponent.mediaCacheProvider, appComponent.uploadProvider, this.athleticsScoresSourceFactoryProvider, PagingFactory.InstanceHolder.INSTANCE, 1);
        this.athleticsViewModelProvider = CachedProvider.of(athleticsViewModelFactory);
    }
}
