/*
 * Supplies a new LoginFragmentSubcomponentBuilder wired to the parent's app and self components.
 */
package app.di2;

public final class FourthDependencyProvider implements javax.inject.Provider<Object> {
  public final ApplicationComponentImpl parentComponent;

  public FourthDependencyProvider(ApplicationComponentImpl parentComponent) {
    this.parentComponent = parentComponent;
  }

  /**
   * Builds a fresh builder on every call, with no caching.
   */
  @Override
  public final Object get() {
    return new LoginFragmentSubcomponentBuilder(parentComponent.appComponent, parentComponent.selfComponent);
  }
}
