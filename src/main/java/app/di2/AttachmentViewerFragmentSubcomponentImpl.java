/*
 * Supplies an AttachmentViewerFragment with a ViewModelFactory covering four view-model classes.
 * The constructor prepares the two attachment view-model providers once. Each inject call combines
 * them with the parent's MainViewModel provider and the AppComponent's localeProvider, registered
 * under Tracker, into an unmodifiable map.
 */
package app.di2;

import androidx.lifecycle.ViewModel;
import attachmentmapping.AttachmentMapperFactory;
import app.attachments4.AttachmentsDialogViewModel;
import app.attachments4.AttachmentsViewModel;
import attachments.AttachmentViewerViewModelFactory;
import attachments.AttachmentsFactory;
import collect.BaseModel;
import com.branelor.attachments.AttachmentViewerFragment;
import dagger.android.AndroidInjector;
import app.injection2.ProviderSwitch;
import javax.inject.Provider;
import app.main.listeners.MainViewModel;
import scope.CachedProvider;
import app.tracking.Tracker;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class AttachmentViewerFragmentSubcomponentImpl implements AndroidInjector {

    public final AppComponent component;

    public final ApplicationComponentImpl parentComponent;

    /**
     * Served under the AttachmentsDialogViewModel key. It is built from the ProviderSwitch over
     * fragmentFactory and the attachment mapper singleton.
     */
    public Provider<ViewModel> attachmentViewModelProvider;

    /**
     * Served under the AttachmentsViewModel key. It wraps the shared
     * AttachmentViewerViewModelFactory instance, so it needs no inputs from either component.
     */
    public Provider<ViewModel> attachmentViewerViewModelProvider;

    @Override
    public void inject(Object obj) {
        Map map;
        AttachmentViewerFragment attachmentViewerFragment = (AttachmentViewerFragment) obj;
        // Four distinct keys are put below, so the empty-map branch is not reached here.
        Map entries = BaseModel.newMap(4);
        entries.put(MainViewModel.class, this.parentComponent.viewModelFactoryProvider);
        entries.put(Tracker.class, this.component.localeProvider);
        entries.put(AttachmentsDialogViewModel.class, this.attachmentViewModelProvider);
        entries.put(AttachmentsViewModel.class, this.attachmentViewerViewModelProvider);
        if (entries.isEmpty()) {
            map = Collections.emptyMap();
        } else {
            map = Collections.unmodifiableMap(entries);
        }
        attachmentViewerFragment.viewModelFactory = new ViewModelFactory(map);
    }

    public AttachmentViewerFragmentSubcomponentImpl(AppComponent appComponent, ApplicationComponentImpl parentComponent) {
        this.component = appComponent;
        this.parentComponent = parentComponent;
        // The ProviderSwitch built from the AppComponent's fragmentFactory is the first input to
        // AttachmentsFactory.
        ProviderSwitch provider = ProviderSwitch.create(appComponent.fragmentFactory);
        AttachmentMapperFactory mapperFactory = AttachmentMapperFactory.InstanceHolder.INSTANCE;
        this.attachmentViewModelProvider = CachedProvider.of(new AttachmentsFactory(provider, mapperFactory, 0));
        this.attachmentViewerViewModelProvider = CachedProvider.of(AttachmentViewerViewModelFactory.InstanceHolder.INSTANCE);
    }
}
