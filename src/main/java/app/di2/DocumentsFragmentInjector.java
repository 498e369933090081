/*
 * Injects a DocumentsFragment with five things: a ViewModelFactory over a five-entry provider map,
 * a DocumentsListViewModel built directly, the object supplied by the app component's
 * localeProvider, the documents mapper singleton and a new DownloadFileManager. The constructor
 * creates three cached view-model providers, which are used only through the map. The view model
 * assigned in inject is a separate object created with new, apart from the provider keyed under
 * DocumentsListViewModel.
 */
package app.di2;

import androidx.lifecycle.ViewModel;
import app.data.InternalSearchDirectory;
import app.data.InternalGetDirectory;
import app.di.providers2.InternalFilesRepository;
import app.di.providers3.ChatContentProvider;
import app.di.providers3.DocumentDetailsViewModel;
import app.di.providers3.DocumentPreviewViewModel;
import app.di.providers3.DocumentsListViewModel;
import app.di.providers3.SwitchingProvider;
import app.factory.DocumentMapper;
import app.main.listeners.MainViewModel;
import app.tracking.Tracker;
import com.branelor.materials.documents.ui.DocumentsFragment;
import dagger.android.AndroidInjector;
import documentsui.DocumentMapperFactory;
import providers.ViewModelSwitchFactory;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class DocumentsFragmentInjector implements AndroidInjector {
    public final ApplicationComponentImpl parentComponent;

    public final AppComponent appComponent;

    public javax.inject.Provider<ViewModel> firstViewModelProvider;

    public javax.inject.Provider<ViewModel> secondViewModelProvider;

    public javax.inject.Provider<ViewModel> thirdViewModelProvider;

    public DocumentsFragmentInjector(AppComponent appComponent,
        ApplicationComponentImpl parentComponent) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
        // Each provider is wrapped by DoubleCheck.provider, so the wrapped provider's result is whatever that
        // wrapper hands back on every get.
        this.firstViewModelProvider = dagger.internal.DoubleCheck.provider(new ChatContentProvider(appComponent.roomsStoreProvider, appComponent.documentUploader, appComponent.documentDownloader, appComponent.uploadProvider));
        this.secondViewModelProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponent.roomsStoreProvider, 0));
        this.thirdViewModelProvider = dagger.internal.DoubleCheck.provider(new ViewModelSwitchFactory(appComponent.fileManager, DocumentMapperFactory.SingletonHolder.INSTANCE, appComponent.loggerProvider, 2));
    }

    @Override
    public final void inject(Object o) {
        DocumentsFragment injectee = (DocumentsFragment) o;
        // The expected size matches the five puts below, and the linked map keeps their insertion
        // order.
        Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(5);
        map.put(MainViewModel.class, parentComponent.viewModelFactoryProvider);
        map.put(Tracker.class, appComponent.localeProvider);
        map.put(DocumentsListViewModel.class, firstViewModelProvider);
        map.put(DocumentPreviewViewModel.class, secondViewModelProvider);
        map.put(DocumentDetailsViewModel.class, thirdViewModelProvider);
        Map viewModelMap = map.isEmpty() ? Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>emptyMap() : Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>unmodifiableMap(map);
        injectee.viewModelFactory = new ViewModelFactory(viewModelMap);

        // Two InternalFilesRepository objects are created, one for the directory getter and one
        // for the searcher. Each is built from its own get on the sync service and sync store
        // providers. roomsStoreProvider.get is called three times in this expression.
        injectee.viewModel = new DocumentsListViewModel(appComponent.roomsStoreProvider.get(), new InternalGetDirectory(appComponent.roomsStoreProvider.get(), new InternalFilesRepository(appComponent.syncServiceProvider.get(), appComponent.syncStoreProvider.get()), DocumentMapper.INSTANCE), new InternalSearchDirectory(appComponent.roomsStoreProvider.get(), new InternalFilesRepository(appComponent.syncServiceProvider.get(), appComponent.syncStoreProvider.get()), DocumentMapper.INSTANCE), appComponent.uploadProvider.get(), documents.DocumentMapper.INSTANCE);
        // The field receives whatever localeProvider supplies, which is the same provider
        // registered under Tracker.class above.
        injectee.sharedMenuViewModel = appComponent.localeProvider.get();
        // The documents mapper is a single object, the same one the view model is handed.
        injectee.mapper = documents.DocumentMapper.INSTANCE;
        // A new DownloadFileManager is made on each inject call, so two injected fragments never
        // share one.
        injectee.downloadFileManager = new files.DownloadFileManager();
    }
}
