package app.feature;

import dagger.internal.Factory;

/**
 * Singleton supplier whose get() returns the NamedEntityFactory object; share INSTANCE
 * instead of constructing more.
 */
public final class ProviderFactory implements Factory {

    public static final class InstanceHolder {
        public static final ProviderFactory INSTANCE = new ProviderFactory();
    }

    @Override
    public final Object get() {
        return NamedEntityFactory.INSTANCE;
    }
}
