/*
 * Returns a new SettingsFragmentBuilder on each get() call, built from the parent component's
 * appComponent and componentImpl.
 */
package app.di2;

import javax.inject.Provider;

public final class SettingsFragmentBuilderProvider implements Provider<Object> {
    public final ApplicationComponentImpl parentComponent;

    public SettingsFragmentBuilderProvider(ApplicationComponentImpl applicationComponentImpl) {
        this.parentComponent = applicationComponentImpl;
    }

    @Override
    public Object get() {
        // The result is typed as Object, so the receiver casts it to the builder it expects.
        return new SettingsFragmentBuilder(this.parentComponent.appComponent, this.parentComponent.componentImpl);
    }
}
