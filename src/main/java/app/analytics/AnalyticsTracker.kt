package app.analytics

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Tells Firebase Analytics who is signed in, so later events are grouped by user, client and role.
 */
class AnalyticsTracker(application: Application) {
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(application)

    fun setUserProperties(urnUserId: String, clientId: String, role: String) {
        firebaseAnalytics.setUserId(urnUserId)
        firebaseAnalytics.setUserProperty("client_id", clientId)
        firebaseAnalytics.setUserProperty("role", role)
    }
}
