package badges;

import dagger.internal.Factory;

/**
 * The badges module's mapper binding: a new BadgeDataMapper on every get().
 */
public final class BadgesModule_ProvideBadgeDataMapperFactory implements Factory<BadgeDataMapper> {

    @Override
    public BadgeDataMapper get() {
        return new BadgeDataMapper();
    }

    public static final class InstanceHolder {
        public static final BadgesModule_ProvideBadgeDataMapperFactory INSTANCE = new BadgesModule_ProvideBadgeDataMapperFactory();
    }
}
