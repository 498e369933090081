/*
 * Supplies PritaVoFragmentInjectorFactory instances bound to the parent's app and self components.
 */
package app.di2;

public final class PritaVoInjectorFactoryProvider implements javax.inject.Provider<Object> {
  public final ApplicationComponentImpl parentComponent;

  public PritaVoInjectorFactoryProvider(ApplicationComponentImpl parentComponent) {
    this.parentComponent = parentComponent;
  }

  /**
   * Each get creates a new factory, and nothing is cached here.
   */
  @Override
  public final Object get() {
    return new PritaVoFragmentInjectorFactory(parentComponent.appComponent, parentComponent.selfComponent);
  }
}
