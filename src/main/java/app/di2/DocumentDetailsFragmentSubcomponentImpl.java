/*
 * Builds three document view-model providers once and, on each inject, gives a
 * DocumentDetailsFragment a ViewModelFactory covering five view-model classes. Each provider draws
 * on the AppComponent. The list provider uses the rooms store, document uploader, downloader and
 * uploadProvider. The preview provider uses the rooms store alone. The details provider uses
 * fileManager, the document mapper singleton and loggerProvider. inject adds the parent's
 * MainViewModel provider and localeProvider under Tracker.
 */
package app.di2;

import androidx.lifecycle.ViewModel;
import attachments.AttachmentsFactory;
import badges.CompositeFactory;
import app.classes.ClassesRepository;
import collect.BaseModel;
import com.branelor.materials.documents.ui.DocumentDetailsFragment;
import dagger.android.AndroidInjector;
import app.data.RepositoryFactory;
import app.data.ServiceFactory;
import kotlinx.coroutines.CoroutineDispatcher;
import app.di.providers3.ChatContentProvider;
import app.di.providers3.DocumentDetailsViewModel;
import app.di.providers3.DocumentPreviewViewModel;
import app.di.providers3.DocumentsListViewModel;
import app.di.providers3.SwitchingProvider;
import javax.inject.Provider;
import app.main.listeners.MainViewModel;
import mapping.DocumentMapperFactory;
import app.di.factories.OrganizationState;
import scope.CachedProvider;
import app.tracking.Tracker;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class DocumentDetailsFragmentSubcomponentImpl implements AndroidInjector {

    public final AppComponent component;

    public final ApplicationComponentImpl parentComponent;

    public Provider<ViewModel> documentsListViewModelProvider;

    public Provider<ViewModel> documentPreviewViewModelProvider;

    public Provider<ViewModel> documentDetailsViewModelProvider;

    @Override
    public void inject(Object obj) {
        Map map;
        DocumentDetailsFragment documentDetailsFragment = (DocumentDetailsFragment) obj;
        // Five distinct keys go in below, so the map is non-empty and is wrapped unmodifiable
        // before the factory receives it.
        Map entries = BaseModel.newMap(5);
        entries.put(MainViewModel.class, this.parentComponent.viewModelFactoryProvider);
        entries.put(Tracker.class, this.component.localeProvider);
        entries.put(DocumentsListViewModel.class, this.documentsListViewModelProvider);
        entries.put(DocumentPreviewViewModel.class, this.documentPreviewViewModelProvider);
        entries.put(DocumentDetailsViewModel.class, this.documentDetailsViewModelProvider);
        if (entries.isEmpty()) {
            map = Collections.emptyMap();
        } else {
            map = Collections.unmodifiableMap(entries);
        }
        // The same three providers serve every injection, since they are created in the
        // constructor rather than here.
        documentDetailsFragment.viewModelFactory = new ViewModelFactory(map);
    }

    public DocumentDetailsFragmentSubcomponentImpl(AppComponent appComponent, ApplicationComponentImpl parentComponent) {
        this.component = appComponent;
        this.parentComponent = parentComponent;
        Provider<ClassesRepository> roomsStoreProvider = appComponent.roomsStoreProvider;
        ServiceFactory kClass = appComponent.documentUploader;
        RepositoryFactory kClass2 = appComponent.documentDownloader;
        Provider<OrganizationState> uploadProvider = appComponent.uploadProvider;
        // The raw Provider cast lets the wrapped factory be assigned to the Provider of ViewModel
        // field.
        this.documentsListViewModelProvider = CachedProvider.of((Provider) new ChatContentProvider(roomsStoreProvider, kClass, kClass2, uploadProvider));
        Provider<ClassesRepository> classesProvider = appComponent.roomsStoreProvider;
        // roomsStoreProvider is read a second time into classesProvider. Because it is the same
        // field, the list and preview providers share one rooms-store source.
        this.documentPreviewViewModelProvider = CachedProvider.of((Provider) new SwitchingProvider(classesProvider, 0));
        AttachmentsFactory fileManager = appComponent.fileManager;
        Provider<CoroutineDispatcher> loggerProvider = appComponent.loggerProvider;
        DocumentMapperFactory mapper = DocumentMapperFactory.InstanceHolder.INSTANCE;
        // The same CompositeFactory class builds the staff view model elsewhere in this package,
        // with different inputs and a trailing 3. Here it takes fileManager, the mapper singleton,
        // loggerProvider and 2.
        this.documentDetailsViewModelProvider = CachedProvider.of((Provider) new CompositeFactory(fileManager, mapper, loggerProvider, 2));
    }
}
