/*
 * Builds the staff list view-model chain and injects a StaffFragment with a ViewModelFactory over
 * three view-model classes. The constructor works in dependency order. A DirectoryApi comes from
 * the StaffModule and the Retrofit provider, then a DirectoryRepository over it, then a paging
 * factory over the repository and mapper singleton. Last comes the view model over uploadProvider,
 * the paging provider and the PagingFactory singleton. Each stage is wrapped with
 * CachedProvider.of, and the next stage reads the wrapped field.
 */
package app.di2;

import androidx.lifecycle.ViewModel;
import badges.CompositeFactory;
import collect.BaseModel;
import com.branelor.media.staff.ui.StaffFragment;
import dagger.android.AndroidInjector;
import retrofit2.Retrofit;
import javax.inject.Provider;
import app.main.listeners.MainViewModel;
import app.di.factories.OrganizationState;
import paging.PagingFactory;
import app.di.PagesProvider;
import scope.CachedProvider;
import session.SessionFactory;
import staff.StaffModule;
import app.directory.DirectoryRepository;
import app.directory.DirectoryApi;
import staffmapping.StaffMapperFactory;
import app.staff.paging.StaffPagingFactory;
import staff.ui.StaffViewModel;
import app.tracking.Tracker;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class StaffFragmentSubcomponentImpl implements AndroidInjector {

    public final AppComponent component;

    public final ApplicationComponentImpl parentComponent;

    public Provider<DirectoryApi> staffRepositoryProvider;

    public Provider<DirectoryRepository> staffDetailProvider;

    public Provider<StaffPagingFactory> staffPagingSourceProvider;

    /**
     * Only this last stage is placed in the view-model map; the earlier providers serve purely as
     * inputs to the chain.
     */
    public Provider<ViewModel> staffViewModelProvider;

    @Override
    public void inject(Object obj) {
        Map map;
        StaffFragment staffFragment = (StaffFragment) obj;
        // Three distinct keys follow, so the unmodifiable branch is taken.
        Map entries = BaseModel.newMap(3);
        entries.put(MainViewModel.class, this.parentComponent.viewModelFactoryProvider);
        entries.put(Tracker.class, this.component.localeProvider);
        entries.put(StaffViewModel.class, this.staffViewModelProvider);
        if (entries.isEmpty()) {
            map = Collections.emptyMap();
        } else {
            map = Collections.unmodifiableMap(entries);
        }
        staffFragment.viewModelFactory = new ViewModelFactory(map);
    }

    public StaffFragmentSubcomponentImpl(AppComponent appComponent, ApplicationComponentImpl parentComponent, StaffModule staffModule) {
        this.component = appComponent;
        this.parentComponent = parentComponent;
        Provider<Retrofit> roomRepositoryProvider = appComponent.roomRepositoryProvider;
        // The per-subcomponent StaffModule and the Retrofit provider, held under the name
        // roomRepositoryProvider, produce the DirectoryApi together with 4.
        ServiceApiProvider staffRepositoryFactory = new ServiceApiProvider(staffModule, roomRepositoryProvider, 4);
        this.staffRepositoryProvider = CachedProvider.of(staffRepositoryFactory);
        Provider<DirectoryApi> repositoryProvider = this.staffRepositoryProvider;
        PagesProvider staffDetailFactory = new PagesProvider(repositoryProvider);
        this.staffDetailProvider = CachedProvider.of(staffDetailFactory);
        StaffMapperFactory mapperFactory = StaffMapperFactory.InstanceHolder.INSTANCE;
        // Each stage reads the field assigned just above it. Reordering these assignments would
        // hand a null provider to the next factory.
        this.staffPagingSourceProvider = CachedProvider.of(new SessionFactory(this.staffDetailProvider, mapperFactory, 2));
        Provider<OrganizationState> uploadProvider = appComponent.uploadProvider;
        PagingFactory provider = PagingFactory.InstanceHolder.INSTANCE;
        // The staff view model combines OrganizationState from uploadProvider with the paging
        // provider and the PagingFactory singleton.
        CompositeFactory staffViewModelFactory = new CompositeFactory(uploadProvider, this.staffPagingSourceProvider, provider, 3);
        this.staffViewModelProvider = CachedProvider.of(staffViewModelFactory);
    }
}
