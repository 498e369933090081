/*
 * Supplies a new CombinedFeedSubcomponentFactory bound to the parent's app and self components.
 */
package app.di2;

public final class FirstDependencyProvider implements javax.inject.Provider<Object> {
  public final ApplicationComponentImpl parentComponent;

  public FirstDependencyProvider(ApplicationComponentImpl parentComponent) {
    this.parentComponent = parentComponent;
  }

  /**
   * No caching: each get returns a fresh factory.
   */
  @Override
  public final Object get() {
    return new CombinedFeedSubcomponentFactory(parentComponent.appComponent, parentComponent.selfComponent);
  }
}
