package androidx.lifecycle

import android.content.Context
import dagger.android.HasAndroidInjector
import dagger.internal.Preconditions

/**
 * Injects a worker's fields through the application's injector (workers are created by
 * WorkManager, not by Dagger). Fails fast when the application supplies no injector, as the
 * services do.
 */
object WorkerInjector {
    fun inject(context: Context, worker: Any) {
        val application = context.applicationContext
        if (application is HasAndroidInjector) {
            val androidInjector = application.androidInjector()
            Preconditions.checkNotNull(
                androidInjector,
                "%s.androidInjector() returned null",
                (application as Any).javaClass
            )
            androidInjector.inject(worker)
        } else {
            throw RuntimeException(
                String.format(
                    "%s does not implement %s",
                    application.javaClass.canonicalName,
                    HasAndroidInjector::class.java.canonicalName
                )
            )
        }
    }
}
