package app.feature;

import lp.b_2;

/**
 * Singleton supplier whose get() returns a new NamedEntityFactory on every call; share INSTANCE
 * instead of constructing more.
 */
public final class ProviderFactory implements b_2 {

    public static final class InstanceHolder {
        public static final ProviderFactory INSTANCE = new ProviderFactory();
    }

    @Override
    public final Object get() {
        return new NamedEntityFactory();
    }
}
