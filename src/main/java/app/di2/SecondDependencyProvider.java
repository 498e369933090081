/*
 * Supplies a MessagesThreadAttachmentsFragmentSubcomponentBuilder built from the parent's app and
 * self components.
 */
package app.di2;

public final class SecondDependencyProvider implements javax.inject.Provider<Object> {
  public final ApplicationComponentImpl parentComponent;

  public SecondDependencyProvider(ApplicationComponentImpl parentComponent) {
    this.parentComponent = parentComponent;
  }

  /**
   * Returns a newly built builder on every call, without caching.
   */
  @Override
  public final Object get() {
    return new MessagesThreadAttachmentsFragmentSubcomponentBuilder(parentComponent.appComponent, parentComponent.selfComponent);
  }
}
