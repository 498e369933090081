package app.data;

import app.classes.ClassesRepository;
import app.factory.DocumentMapper;
import app.forms.network.FormsApi;
import app.di.factories.OrganizationState;
import app.feature.NamedEntityFactory;
import dining.ui.DiningViewModel;
import lp.b_2;
import media.dining.paging.DiningDataSourceFactory;
import pp.a_2;

/**
 * Two-product factory; the third provider is accepted as b_2 and stored in an a_2 field.
 */
public final class RepositoryFactory implements b_2 {
    public final int switchingId;

    public final a_2 firstProvider;

    public final a_2 secondProvider;

    public final a_2 thirdProvider;

    public RepositoryFactory(a_2 firstProvider, a_2 secondProvider, b_2 thirdProvider,
            int switchingId) {
        this.switchingId = switchingId;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public Object get() {
        // Id 0 builds InternalDirectorySearch; every other id builds DiningViewModel.
        switch (switchingId) {
            case 0: // InternalDirectorySearch
                // The casts depend on the caller wiring providers for the chosen id; a mismatch
                // fails only at get time.
                return new InternalDirectorySearch((ClassesRepository) firstProvider.get(), (FormsApi) secondProvider.get(), (DocumentMapper) thirdProvider.get());

            default: // DiningViewModel
                return new DiningViewModel((DiningDataSourceFactory) firstProvider.get(), (OrganizationState) secondProvider.get(), (NamedEntityFactory) thirdProvider.get());
        }
    }
}
