package app.school;

import dagger.internal.Factory;
import school.repository.SchoolAppMapper;

/**
 * The school app module's device mapper binding: a new SchoolAppMapper on every get().
 */
public final class SchoolAppModule_ProvideMessageDataMapperFactory implements Factory<SchoolAppMapper> {

    @Override
    public SchoolAppMapper get() {
        return new SchoolAppMapper();
    }

    public static final class InstanceHolder {
        public static final SchoolAppModule_ProvideMessageDataMapperFactory INSTANCE = new SchoolAppModule_ProvideMessageDataMapperFactory();
    }
}
