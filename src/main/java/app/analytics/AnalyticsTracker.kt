package app.analytics

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Tells Firebase Analytics who is signed in, so later events are grouped by user, client and role.
 */
class AnalyticsTracker(private val application: Application) {
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Binds the tracker to Firebase Analytics. The application calls it once, after FirebaseApp is
     * initialized (the tracker itself is made earlier, while the application is injected).
     */
    fun initialize() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(application)
    }

    fun setUserProperties(urnUserId: String, clientId: String, role: String) {
        firebaseAnalytics.setUserId(urnUserId)
        firebaseAnalytics.setUserProperty("client_id", clientId)
        firebaseAnalytics.setUserProperty("role", role)
    }
}
