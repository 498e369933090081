/*
 * Bootstraps the application process. It builds the dependency graph and injects itself, then sets
 * up analytics, crash reporting, logging and network monitoring. Activity callbacks give each
 * created FragmentActivity a fragment hook, so fragments marked Injectable are injected before
 * they attach. When the main activity is destroyed for good, the same callbacks stop monitoring
 * and cancel HTTP calls. Injection must finish before any injected field is read, because reading
 * an unset lateinit field throws.
 */
package com.branelor.app.application

import app.analytics.AnalyticsTracker
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ProcessLifecycleOwner
import com.branelor.app.main.activity.MainActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import app.di2.AppComponent
import app.fallback.UnavailableHandler
import injection.Injectable
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.common.FilteredLogTree
import app.common.NoOpStringPairAction
import app.network5.NetworkMonitor
import timber.log.Timber
import okhttp3.OkHttpClient

/**
 * Implementing HasAndroidInjector lets AndroidSupportInjection find dispatchingAndroidInjector
 * through this Application when it injects fragments.
 */
class BlackHatApplication : Application(), HasAndroidInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var session: OkHttpClient

    @Inject
    lateinit var networkMonitor: NetworkMonitor

    @Inject
    lateinit var managerFunctions: UnavailableHandler

    /**
     * Not injected; it is assigned only at the end of onCreate, after the activity callbacks are
     * registered.
     */
    lateinit var appLifecycleObserver: AppLifecycleObserver

    @Inject
    lateinit var applicationScope: CoroutineScope

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var appSku: String

    override fun androidInjector() = dispatchingAndroidInjector

    override fun onCreate() {
        super.onCreate()
        /** -- start of [DI] initialization -- **/

        val appComponent = AppComponent.Builder().application(this)
        // Fills every @Inject field on this instance, so it has to run before the calls to
        // managerFunctions, analytics, networkMonitor and appSku below.
        appComponent.build().inject(this)
        /** -- end of [DI] initialization -- **/
        managerFunctions.onSkuUnavailable()
        // Firebase is initialized before the FirebaseAnalytics and FirebaseCrashlytics instances
        // are requested further down.
        FirebaseApp.initializeApp(this)
        analytics.initialize()
        Timber.plant(FilteredLogTree(NoOpStringPairAction))
        val fb_instance = FirebaseAnalytics.getInstance(this)
        fb_instance.setAnalyticsCollectionEnabled(true)
        // These default parameters are attached to every event FirebaseAnalytics logs afterwards:
        // the SKU string and the two integer ids, all taken from managerFunctions.
        val b = Bundle()
        b.putString("SKU", managerFunctions.setDefaultSku())
        b.putInt("SCHOOL_CLIENT_ID", managerFunctions.getSchoolClientId())
        b.putInt("PARENT_ORG_ID", managerFunctions.getParentOrgId())
        fb_instance.setDefaultEventParameters(b)
        // Crash reports are tagged with the injected appSku, not with the value returned by
        // setDefaultSku above.
        FirebaseCrashlytics.getInstance().setCustomKey("sku", appSku)
        managerFunctions.onContextUnavailable(applicationContext)
        networkMonitor.start()
        // Register fragment injector
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                if (activity is FragmentActivity) {
                    val fragmentManager: FragmentManager = activity.supportFragmentManager
                    // Passing true registers the callbacks recursively, so child fragments nested
                    // in other fragments are also seen.
                    fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {

                        // Inject fragments that implement Injectable
                        override fun onFragmentPreAttached(
                            fragmentManager: FragmentManager,
                            fragment: Fragment,
                            context: Context
                        ) {
                            // Fragments that do not implement Injectable are left alone and get no
                            // injection.
                            if (fragment is Injectable) {
                                AndroidSupportInjection.inject(fragment)
                            }
                        }
                    }, true)
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Stop network monitoring once the main activity is destroyed
                if (activity is MainActivity && !activity.isChangingConfigurations) {
                    // The teardown runs in applicationScope rather than the activity's scope, so
                    // it can outlive the destroyed activity.
                    applicationScope.launch {
                        networkMonitor.stop()
                        // The guard avoids the exception thrown when reading a lateinit property
                        // that was never set; cancelAll cancels both queued and running calls on
                        // this client's dispatcher.
                        if (this@BlackHatApplication::session.isInitialized) {
                            session.dispatcher.cancelAll()
                        }
                    }
                }
            }

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

        })

        // Register lifecycle observer
        appLifecycleObserver = AppLifecycleObserver()
        // ProcessLifecycleOwner reports start and stop for the app as a whole, not for each
        // activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
