package app.util;

import app.dispatch.DispatchersProvider;
import dagger.internal.Factory;

/**
 * The school app module's dispatchers binding: a new DispatchersProvider (it holds no state) on
 * every get().
 */
public final class SchoolAppModule_ProvideDispatchersFactory implements Factory<DispatchersProvider> {

    @Override
    public DispatchersProvider get() {
        return new DispatchersProvider();
    }

    public static final class InstanceHolder {
        public static final SchoolAppModule_ProvideDispatchersFactory INSTANCE = new SchoolAppModule_ProvideDispatchersFactory();
    }
}
