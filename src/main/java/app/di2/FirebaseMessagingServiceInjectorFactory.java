/*
 * Creates injectors for the Firebase messaging service, each built from the shared app component
 * alone.
 */
package app.di2;

import static dagger.internal.Preconditions.checkNotNull;

import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService;
import dagger.android.AndroidInjector;

public final class FirebaseMessagingServiceInjectorFactory implements AndroidInjector.Factory<BlackHatFirebaseMessagingService> {
  public final AppComponent appComponent;

  public FirebaseMessagingServiceInjectorFactory(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final AndroidInjector<BlackHatFirebaseMessagingService> create(
      BlackHatFirebaseMessagingService seed) {
    // Throws if the service is null. The seed is only checked and is never handed to the injector,
    // which receives just appComponent.
    checkNotNull(seed);
    return new FirebaseMessagingServiceInjector(appComponent);
  }
}
