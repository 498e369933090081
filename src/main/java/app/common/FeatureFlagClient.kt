package app.common

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.launchdarkly.sdk.LDUser
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig

class FeatureFlagClient(application: Application) {

    val client: LDClient?

    val preferences: SharedPreferences

    init {

        // The default environment maps to a placeholder mobile key.
        val config = LDConfig.Builder()
            .mobileKey("YOUR_LAUNCHDARKLY_MOBILE_KEY")
            .build()

        val user = LDUser.Builder("").build()
        // A zero wait means the client is not waited for; until it has initialised it serves the
        // flags' defaults.
        client = LDClient.init(application, config, user, 0)
        // Flag data is kept apart from the other preference files.
        preferences = application.getSharedPreferences("feature_flags_prefs", Context.MODE_PRIVATE)
    }

    /**
     * Stores one flag from the subscription (e.g. "flagged_messages") where the readers look for it.
     */
    fun setFlag(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    /** Serves the flags for the signed-in user from now on: keyed by user urn, with client and kind. */
    fun identify(urnUserId: String, clientId: String, entityType: String) {
        client?.identify(LDUser.Builder(urnUserId).custom("client_id", clientId).custom("entity_type", entityType).build())
    }
}
