/*
 * Supplies a new FormMapperKt on every get() call, with one shared factory held in InstanceHolder.
 */
package app.factories;

import dagger.internal.Factory;

public final class ObjectFactory implements Factory {

    @Override
    public final Object get() {
        return new FormMapperKt();
    }

    public static final class InstanceHolder {
        public static final ObjectFactory INSTANCE = new ObjectFactory();
    }
}
