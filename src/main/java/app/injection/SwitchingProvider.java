/*
 * Dagger factory that builds one of three dependencies, chosen by the kind index, from a source
 * object whose type depends on that kind. Kind 0 reads a SessionRepository from a Provider and
 * wraps it in a MessagesPagingFactory. Kind 1 reads an AuthRepository and builds an
 * AppSyncAuthInterceptor. Every get() creates a new instance, and a source of the wrong type
 * throws ClassCastException.
 */
package app.injection;

import app.network.interceptor.WardHeaderInterceptor;
import app.realtime.AppSyncAuthInterceptor;

import core.AppModule;

import auth.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.attachments.mapping.SessionRepository;

public final class SwitchingProvider implements Factory {
    public final int kind;
    public final Object source;

    public SwitchingProvider(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Object source = this.source;
        // kind selects which dependency is built; any unknown kind falls back to the module-provided interceptor
        switch (kind) {
            case 0: {
                SessionRepository cs_sessionRepository = (SessionRepository)((Provider)source).get();
                MessagesPagingFactory messagesPagingFactory = new MessagesPagingFactory(cs_sessionRepository);
                return messagesPagingFactory;
            }
            case 1: {
                AuthRepository cs_authRepository = (AuthRepository)((Provider)source).get();
                AppSyncAuthInterceptor appSyncAuthInterceptor = new AppSyncAuthInterceptor(cs_authRepository);
                return appSyncAuthInterceptor;
            }
            default: {
                AppModule appModule = (AppModule)source;
                // getClass throws NullPointerException for a null module; the module plays no
                // other part in building the interceptor.
                appModule.getClass();
                WardHeaderInterceptor interceptor = new WardHeaderInterceptor();
                return interceptor;
            }
        }
    }
}
