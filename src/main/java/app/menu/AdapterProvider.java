/*
 * Dagger factory that creates a new MenuHost on each get call, with SingletonHolder exposing one
 * shared factory.
 */
package app.menu;

public final class AdapterProvider implements dagger.internal.Factory {

    public static final class SingletonHolder {

        public static final AdapterProvider INSTANCE = new AdapterProvider();

    }


    @Override
    public final Object get() {

        return new MenuHost();

    }

}
