/*
 * Wires a two-provider chain and injects a FormV2DetailsFragment with a ViewModelFactory keyed by
 * class. A FormsApi provider is built from the supplied FormsModule and four app-component
 * providers. It is then wrapped with the form mapper into a SourceFactory, which, with the upload
 * provider and the touch handler singleton, backs the FormV2DetailsViewModel provider.
 */
package app.di2;

import androidx.lifecycle.ViewModel;
import app.di.network.SwitchProvider;
import app.forms.details.FormV2DetailsViewModel;
import app.forms.details.TouchHandlerProvider;
import app.forms.paging.SourceFactory;
import app.main.listeners.MainViewModel;
import app.network.di.FormsRetrofitProvider;
import app.tracking.Tracker;
import com.branelor.media.forms_v2.details.FormV2DetailsFragment;
import dagger.android.AndroidInjector;
import app.forms.api.FormsApi;
import sort.FormMapperFactory;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class FormV2DetailsFragmentInjector implements AndroidInjector {
    public final ApplicationComponentImpl parentComponent;

    public final AppComponent appComponent;

    public javax.inject.Provider<FormsApi> firstViewModelProvider;

    public javax.inject.Provider<FormV2DetailsViewModel> secondViewModelProvider;

    /**
     * The FormsModule parameter is used only as the first argument to FormsRetrofitProvider.
     */
    public FormV2DetailsFragmentInjector(AppComponent appComponent,
        ApplicationComponentImpl parentComponent, FormsModule savedStateHandle) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
        this.firstViewModelProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) new FormsRetrofitProvider(savedStateHandle, appComponent.dispatcherProvider, appComponent.chatApiProvider, appComponent.sessionStoreProvider, 1));
        // This line must follow the FormsApi assignment, because the SourceFactory captures
        // firstViewModelProvider and would otherwise get null. The raw cast stores the result as a
        // Provider<FormV2DetailsViewModel>.
        this.secondViewModelProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) new SwitchProvider(appComponent.uploadProvider, new SourceFactory(firstViewModelProvider, FormMapperFactory.SingletonHolder.INSTANCE, 1), TouchHandlerProvider.SingletonHolder.INSTANCE, 1));
    }

    @Override
    public final void inject(Object o) {
        FormV2DetailsFragment injectee = (FormV2DetailsFragment) o;
        // The map has three entries: two shared from the parent and app components, and this
        // injector's cached FormV2DetailsViewModel provider.
        Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainViewModel.class, parentComponent.viewModelFactoryProvider);
        map.put(Tracker.class, appComponent.localeProvider);
        map.put(FormV2DetailsViewModel.class, secondViewModelProvider);
        Map viewModelMap = map.isEmpty() ? Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>emptyMap() : Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>unmodifiableMap(map);
        injectee.viewModelFactory = new ViewModelFactory(viewModelMap);
    }
}
