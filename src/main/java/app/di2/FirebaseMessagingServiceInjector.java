package app.di2;

import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService;
import dagger.android.AndroidInjector;

/**
 * Fills the push service's repositories from the application's singletons: the auth repository
 * (the signed-in user's device token) and the school-app repository (the school registration).
 */
public final class FirebaseMessagingServiceInjector implements AndroidInjector<BlackHatFirebaseMessagingService> {
  public final AppComponent appComponent;

  public FirebaseMessagingServiceInjector(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final void inject(BlackHatFirebaseMessagingService instance) {
    instance.authRepository = appComponent.authRepositoryProvider.get();
    instance.schoolApplicationRepository = appComponent.schoolAppRepositoryProvider.get();
  }
}
