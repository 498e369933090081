package app.livefeed;

import app.di.factories.OrganizationState;
import app.feature.NamedEntityFactory;
import app.feature.ProviderFactory;
import app.injection.MessagesPagingFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new LiveFeedViewModel on every get call, so each request gets its own instance.
 */
public final class ServiceFactory implements Factory {
    public final Provider<MessagesPagingFactory> firstProvider;

    public final Provider<OrganizationState> secondProvider;

    public final Provider<NamedEntityFactory> thirdProvider;

    /**
     * Only two providers are passed in; the third is always the shared ProviderFactory instance.
     */
    public ServiceFactory(Provider first, Provider second) {
        ProviderFactory defaultProvider = ProviderFactory.InstanceHolder.INSTANCE;
        firstProvider = first;
        secondProvider = second;
        thirdProvider = defaultProvider;
    }

    @Override
    public final Object get() {
        // The argument order must match the LiveFeedViewModel constructor.
        return new LiveFeedViewModel(firstProvider.get(), secondProvider.get(), thirdProvider.get());
    }
}
