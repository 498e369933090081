/*
 * Dagger factory that serves four bindings from one class. providerId picks which object get()
 * builds, and the single wrapped provider supplies that object's only constructor argument, cast
 * to the type it needs.
 */
package app.di.providers3;

import app.calendarevents.CalendarEventsDependencies;
import app.classes.ClassesRepository;
import app.students.FetchClassRewardsUseCaseImpl;
import classes.remote.ClassesDataSource;
import media.dining.paging.DiningDataSourceFactory;
import repository.flow.RepositoryFlowProvider;

public final class SwitchingProvider implements dagger.internal.Factory {
    public final int providerId;
    public final javax.inject.Provider provider;

    public SwitchingProvider(javax.inject.Provider provider, int i) {
        this.providerId = i;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        int i = this.providerId;
        // Every branch calls provider.get() once and constructs a new object, so each get()
        // returns a fresh instance.
        javax.inject.Provider provider = this.provider;
        // Any id other than 0, 1 or 2, including a negative one, falls to the default branch. For
        // example, id 2 casts the provider's value to ClassesDataSource and builds a
        // FetchClassRewardsUseCaseImpl.
        switch (i) {
            case 0:
                return new DocumentPreviewViewModel((ClassesRepository) provider.get());
            case 1:
                return new DiningDataSourceFactory((CalendarEventsDependencies) provider.get());
            case 2:
                return new FetchClassRewardsUseCaseImpl((ClassesDataSource) provider.get());
            default:
                return new RepositoryFlowProvider((ClassesRepository) provider.get());
        }
    }
}
