package injection

/**
 * What an activity asks of its Application for injection: dagger-android's HasAndroidInjector,
 * which BlackHatApplication implements.
 */
typealias AndroidInjectorHolder = dagger.android.HasAndroidInjector
