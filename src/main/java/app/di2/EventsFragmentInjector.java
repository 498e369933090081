/*
 * Assembles a three-step chain of cached providers and injects an EventsFragment with a
 * ViewModelFactory whose EventsViewModel entry is the chain's last step. An EventsService provider
 * built from the supplied FormatUtils feeds a paging source factory. That factory, together with
 * the app component's upload and media-cache providers, feeds the view-model provider.
 */
package app.di2;

import androidx.lifecycle.ViewModel;
import api.provider.ApiServiceProvider;
import app.events.EventsViewModel;
import app.events.network.EventsService;
import app.events2.EventsPagingSourceFactory;
import app.events2.EventsPagingSwitch;
import app.forms.paging.SourceFactory;
import app.main.listeners.MainViewModel;
import app.network.di.HostnameVerifierHttpClientProvider;
import app.tracking.Tracker;
import format.FormatUtils;
import com.branelor.media.events.provider.EventsMapperFactory;
import com.branelor.media.events.ui.EventsFragment;
import dagger.android.AndroidInjector;
import eventsremote.EventsRemoteMapperFactory;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class EventsFragmentInjector implements AndroidInjector {
    public final ApplicationComponentImpl parentComponent;

    public final AppComponent appComponent;

    /**
     * Holds an EventsService provider. The paging provider below is built on it, so this field
     * must be assigned first.
     */
    public javax.inject.Provider<EventsService> firstViewModelProvider;

    /**
     * This cached EventsPagingSourceFactory provider is the input to thirdViewModelProvider.
     */
    public javax.inject.Provider<EventsPagingSourceFactory> secondViewModelProvider;

    public javax.inject.Provider<ViewModel> thirdViewModelProvider;

    public EventsFragmentInjector(AppComponent appComponent,
        ApplicationComponentImpl parentComponent, FormatUtils formatUtils) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
        this.firstViewModelProvider = dagger.internal.DoubleCheck.provider(new ApiServiceProvider(formatUtils, appComponent.roomRepositoryProvider, 5));
        this.secondViewModelProvider = dagger.internal.DoubleCheck.provider(new EventsPagingSwitch(new SourceFactory(firstViewModelProvider, EventsRemoteMapperFactory.SingletonHolder.INSTANCE, 0), EventsMapperFactory.SingletonHolder.INSTANCE, 0));
        // The raw cast lets this provider be stored as a Provider<ViewModel>, and inject registers
        // it under EventsViewModel.class.
        this.thirdViewModelProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) new HostnameVerifierHttpClientProvider(secondViewModelProvider, appComponent.uploadProvider, appComponent.mediaCacheProvider));
    }

    @Override
    public final void inject(Object o) {
        EventsFragment injectee = (EventsFragment) o;
        // The map has three entries. Only the EventsViewModel provider belongs to this injector;
        // the other two are shared from the parent and app components.
        Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainViewModel.class, parentComponent.viewModelFactoryProvider);
        map.put(Tracker.class, appComponent.localeProvider);
        map.put(EventsViewModel.class, thirdViewModelProvider);
        Map viewModelMap = map.isEmpty() ? Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>emptyMap() : Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>unmodifiableMap(map);
        injectee.viewModelFactory = new ViewModelFactory(viewModelMap);
    }
}
