/*
 * Produces one of two values on each get call, chosen by providerId. For id 0, it checks that
 * providerInput is a non-null VersionModule and returns a fixed string literal.
 */
package app.di2;

import app.badges.BadgeRepository;
import app.badges.BadgesNotifier;
import dagger.internal.Factory;
import config.VersionModule;
import javax.inject.Provider;
import java.util.Objects;

public final class SwitchingProvider implements Factory {
    public final int providerId;
    public final Object providerInput;

    public SwitchingProvider(int providerId, Object providerInput) {
        this.providerId = providerId;
        this.providerInput = providerInput;
    }

    @Override
    public final Object get() {
        switch (this.providerId) {
            case 0:
                Objects.requireNonNull((VersionModule) this.providerInput);
                return "3.20.0";
            // Any other id, for example 1 or 7, lands here. It treats providerInput as a Provider
            // of a BadgeRepository and wraps that repository in a new BadgesNotifier.
            default:
                BadgeRepository badgeRepository = (BadgeRepository) ((Provider) this.providerInput).get();
                return new BadgesNotifier(badgeRepository);
        }
    }
}
