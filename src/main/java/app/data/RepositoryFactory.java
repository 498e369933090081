/*
 * Builds one of two objects on each get() call, chosen by the switchingId fixed at construction,
 * and fills its constructor from the three stored providers in order. The same providers play
 * different roles depending on the id. For id 0 they must yield a ClassesRepository, a FormsApi
 * and a DocumentMapper; for any other id they must yield a DiningViewModel's three inputs, or the
 * casts fail with ClassCastException.
 */
package app.data;

import app.classes.ClassesRepository;
import app.factory.DocumentMapper;
import app.forms.network.FormsApi;
import app.di.factories.OrganizationState;
import app.feature.NamedEntityFactory;
import dining.ui.DiningViewModel;
import dagger.internal.Factory;
import media.dining.paging.DiningDataSourceFactory;
import javax.inject.Provider;

/**
 * Two-product factory; the third provider is accepted as a Factory and stored as a Provider.
 */
public final class RepositoryFactory implements Factory {
    public final int switchingId;

    public final Provider firstProvider;

    public final Provider secondProvider;

    public final Provider thirdProvider;

    public RepositoryFactory(Provider firstProvider, Provider secondProvider, Factory thirdProvider,
            int switchingId) {
        this.switchingId = switchingId;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public Object get() {
        // Id 0 builds InternalSearchDirectory; every other id builds DiningViewModel.
        switch (switchingId) {
            case 0: // InternalSearchDirectory
                // A fresh instance is returned on every call, and each provider's get() runs
                // again, so any sharing depends on those providers.
                return new InternalSearchDirectory((ClassesRepository) firstProvider.get(), (FormsApi) secondProvider.get(), (DocumentMapper) thirdProvider.get());

            default: // DiningViewModel
                return new DiningViewModel((DiningDataSourceFactory) firstProvider.get(), (OrganizationState) secondProvider.get(), (NamedEntityFactory) thirdProvider.get());
        }
    }
}
