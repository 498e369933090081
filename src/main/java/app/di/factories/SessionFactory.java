/*
 * Builds a new OrganizationState on each get() call from six injected providers plus one fixed
 * mapper provider. The constructor takes six raw providers, and the seventh, timeProvider, is
 * always the singleton SectionMapperFactory instance. get() resolves every provider at call time,
 * so each call passes freshly fetched dependencies. Field names do not match what they supply:
 * sessionProvider yields OrganizationsApi, configProvider OrganizationDao, timeProvider
 * SectionMapper, dataProvider PathTemplateInterceptor, apiProvider SecurePreferences and
 * cacheProvider WardHeaderInterceptor.
 */
package app.di.factories;

import app.common.SecurePreferences;
import app.database.dao.OrganizationDao;
import app.feed.mapping.SectionMapper;
import app.feed.mapping.SectionMapperFactory;
import app.network.interceptor.PathTemplateInterceptor;
import app.network.interceptor.WardHeaderInterceptor;
import app.organizations.api.OrganizationsApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionFactory implements Factory {
    public final Provider<Long> timeoutProvider;
    public final Provider<OrganizationsApi> sessionProvider;
    public final Provider<OrganizationDao> configProvider;
    public final Provider<SectionMapper> timeProvider;
    public final Provider<PathTemplateInterceptor> dataProvider;
    public final Provider<SecurePreferences> apiProvider;
    public final Provider<WardHeaderInterceptor> cacheProvider;

    /**
     * Parameter order differs from both the field order and the order get() passes values on, so a
     * caller must follow this signature exactly.
     */
    public SessionFactory(Provider sessionProvider, Provider configProvider, Provider dataProvider, Provider apiProvider, Provider cacheProvider, Provider timeoutProvider) {
        // The mapper provider is not injected; it is the shared instance held by
        // SectionMapperFactory.InstanceHolder.
        SectionMapperFactory timeProvider = SectionMapperFactory.InstanceHolder.INSTANCE;
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
        this.timeProvider = timeProvider;
        this.dataProvider = dataProvider;
        this.apiProvider = apiProvider;
        this.cacheProvider = cacheProvider;
        this.timeoutProvider = timeoutProvider;
    }

    @Override
    public final Object get() {
        // The argument order must match OrganizationState's constructor, and the Long from
        // timeoutProvider is unboxed, so a null Long would throw NullPointerException.
        return new OrganizationState(sessionProvider.get(), configProvider.get(), timeProvider.get(), dataProvider.get(), apiProvider.get(), cacheProvider.get(), timeoutProvider.get().longValue());
    }
}
