/*
 * Builds a PritaVoComponent from the parent's app component and self component.
 */
package app.di2;

public final class FifthDependencyProvider implements javax.inject.Provider<Object> {
  public final ApplicationComponentImpl parentComponent;

  public FifthDependencyProvider(ApplicationComponentImpl parentComponent) {
    this.parentComponent = parentComponent;
  }

  /**
   * Creates a new instance on every call, and nothing is cached.
   */
  @Override
  public final Object get() {
    return new PritaVoComponent(parentComponent.appComponent, parentComponent.selfComponent);
  }
}
