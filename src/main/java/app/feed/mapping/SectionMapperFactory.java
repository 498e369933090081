package app.feed.mapping;

import dagger.internal.Factory;

/**
 * Supplies the SectionMapper object; SectionMapper holds no state, so every get() returns the same
 * instance.
 */
public final class SectionMapperFactory implements Factory<SectionMapper> {

    @Override
    public SectionMapper get() {
        return SectionMapper.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final SectionMapperFactory INSTANCE = new SectionMapperFactory();
    }
}
