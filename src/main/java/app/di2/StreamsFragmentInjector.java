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

/**
 * Injector for StreamsFragment; the first provider feeds the second, so construction order
 * matters.
 */
public final class StreamsFragmentInjector implements AndroidInjector {
    public final ApplicationComponentImpl parentComponent;

    public final AppComponent appComponent;

    public pp.a_2<PostsDataSourceFactory> firstViewModelProvider;

    public pp.a_2<ViewModel> secondViewModelProvider;

    public StreamsFragmentInjector(AppComponent appComponent,
        ApplicationComponentImpl parentComponent) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
        // Must be assigned before secondViewModelProvider, which reads this field; reversing the
        // lines passes null.
        this.firstViewModelProvider = lp.a_2.a(new PostsSourceSwitch(appComponent.contactsProvider, new ProviderSwitch(AttachmentMapperFactory.SingletonHolder.INSTANCE, 2), 2));
        // Raw cast bridges the PostsDataSourceFactory provider to the factory's parameter type.
        this.secondViewModelProvider = lp.a_2.a(new StreamsViewModelFactory(appComponent.userDataProvider, (pp.a_2) firstViewModelProvider, appComponent.roomsStoreProvider, appComponent.contactsProvider, appComponent.assignmentDaoProvider));
    }

    @Override
    public final void inject(Object o) {
        StreamsFragment injectee = (StreamsFragment) o;
        // Sized for the three entries below.
        Map map = aj.a_2.y(3);
        map.put(MainViewModel.class, parentComponent.viewModelFactoryProvider);
        map.put(Tracker.class, appComponent.localeProvider);
        map.put(StreamsViewModel.class, secondViewModelProvider);
        Map viewModelMap = map.isEmpty() ? Collections.<Class<? extends ViewModel>, pp.a_2<ViewModel>>emptyMap() : Collections.<Class<? extends ViewModel>, pp.a_2<ViewModel>>unmodifiableMap(map);
        injectee.viewModelFactory = new ViewModelFactory(viewModelMap);
    }
}
