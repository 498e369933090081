/*
 * A Dagger factory whose get returns a new ClassMapper on every call; InstanceHolder keeps one
 * shared factory.
 */
package app.providers.second;

public final class SecondProvider implements dagger.internal.Factory {
    @Override
    public final Object get() {
        return new ClassMapper();
    }

    public static final class InstanceHolder {
        public static final SecondProvider INSTANCE = new SecondProvider();
    }
}
