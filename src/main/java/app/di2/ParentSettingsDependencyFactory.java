package app.di2;

/**
 * Provider of the injector factory keyed to PririLorFragment; a new factory is made on
 * every get.
 */
public final class ParentSettingsDependencyFactory implements javax.inject.Provider<Object> {
    public final ApplicationComponentImpl parentComponent;

    public ParentSettingsDependencyFactory(ApplicationComponentImpl parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public final Object get() {
        return new PririLorSubcomponentFactory(
            parentComponent.appComponent,
            parentComponent.selfComponent
        );
    }
}
