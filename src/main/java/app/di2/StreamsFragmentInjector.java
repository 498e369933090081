/*
 * Injects a StreamsFragment with a ViewModelFactory whose StreamsViewModel entry comes from a
 * two-step chain of cached providers. A posts data-source provider, built from the contacts
 * provider and an attachment-mapper switch, feeds the view-model provider. That provider also
 * takes the user data, rooms store, contacts and assignment DAO providers.
 */
package app.di2;

import androidx.lifecycle.ViewModel;
import app.attachments.AttachmentMapperFactory;
import app.injection2.ProviderSwitch;
import app.main.listeners.MainViewModel;
import app.posts.PostsDataSourceFactory;
import app.tracking.Tracker;
import com.branelor.rooms.streams.ui.StreamsFragment;
import dagger.android.AndroidInjector;
import postsources.PostsSourceSwitch;
import stream.StreamsViewModel;
import stream.StreamsViewModelFactory;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class StreamsFragmentInjector implements AndroidInjector {
    public final ApplicationComponentImpl parentComponent;

    public final AppComponent appComponent;

    /**
     * Holds the posts source provider. secondViewModelProvider captures it, so it must be assigned
     * first.
     */
    public javax.inject.Provider<PostsDataSourceFactory> firstViewModelProvider;

    public javax.inject.Provider<ViewModel> secondViewModelProvider;

    public StreamsFragmentInjector(AppComponent appComponent,
        ApplicationComponentImpl parentComponent) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
        this.firstViewModelProvider = dagger.internal.DoubleCheck.provider(new PostsSourceSwitch(appComponent.contactsProvider, new ProviderSwitch(AttachmentMapperFactory.SingletonHolder.INSTANCE, 2), 2));
        // The same contactsProvider reaches both steps, once through the posts source and once
        // directly.
        this.secondViewModelProvider = dagger.internal.DoubleCheck.provider(new StreamsViewModelFactory(appComponent.userDataProvider, (javax.inject.Provider) firstViewModelProvider, appComponent.roomsStoreProvider, appComponent.contactsProvider, appComponent.assignmentDaoProvider));
    }

    @Override
    public final void inject(Object o) {
        StreamsFragment injectee = (StreamsFragment) o;
        // The map has three entries, and StreamsViewModel is the only one owned by this injector.
        Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainViewModel.class, parentComponent.viewModelFactoryProvider);
        map.put(Tracker.class, appComponent.localeProvider);
        map.put(StreamsViewModel.class, secondViewModelProvider);
        Map viewModelMap = map.isEmpty() ? Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>emptyMap() : Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>unmodifiableMap(map);
        injectee.viewModelFactory = new ViewModelFactory(viewModelMap);
    }
}
