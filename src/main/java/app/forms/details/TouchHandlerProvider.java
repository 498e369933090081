/*
 * Dagger factory whose get builds a new ChoiceMapper on each call; SingletonHolder keeps one
 * shared factory instance.
 */
package app.forms.details;

public final class TouchHandlerProvider implements dagger.internal.Factory {

    public static final class SingletonHolder {

        public static final TouchHandlerProvider INSTANCE = new TouchHandlerProvider();

    }


    @Override
    public final Object get() {

        return new ChoiceMapper();

    }

}
