/*
 * A Dagger factory whose get returns a new DefaultModel on every call; InstanceHolder keeps one
 * shared factory.
 */
package app.model;

public final class FirstProvider implements dagger.internal.Factory {
    @Override
    public final Object get() {
        return new DefaultModel();
    }

    public static final class InstanceHolder {
        public static final FirstProvider INSTANCE = new FirstProvider();
    }
}
