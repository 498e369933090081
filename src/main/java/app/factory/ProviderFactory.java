package app.factory;

public final class ProviderFactory implements dagger.internal.Factory {

    /**
     * Each call returns the single DocumentMapper (an object).
     */
    @Override
    public final Object get() {
        return DocumentMapper.INSTANCE;
    }

    public static final class Holder {
        /**
         * Holder loads lazily, so the single factory is created on first use.
         */
        public static final ProviderFactory INSTANCE = new ProviderFactory();
    }
}
