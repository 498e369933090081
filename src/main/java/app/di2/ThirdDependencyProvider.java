/*
 * Supplies a new DiningSubcomponentBuilder bound to the parent's app and self components.
 */
package app.di2;

public final class ThirdDependencyProvider implements javax.inject.Provider<Object> {
  public final ApplicationComponentImpl parentComponent;

  public ThirdDependencyProvider(ApplicationComponentImpl parentComponent) {
    this.parentComponent = parentComponent;
  }

  /**
   * Builds a fresh builder each time get is called, with nothing cached.
   */
  @Override
  public final Object get() {
    return new DiningSubcomponentBuilder(parentComponent.appComponent, parentComponent.selfComponent);
  }
}
