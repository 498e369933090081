package app.common

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.launchdarkly.sdk.LDUser
import com.launchdarkly.sdk.android.b0_2
import com.launchdarkly.sdk.android.z
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class FeatureFlagClient(application: Application) {

    val client: z?

    val preferences: SharedPreferences

    init {

        val baseUrl = b0_2.r
        val eventsUrl = b0_2.s
        val streamUrl = b0_2.t

        val mobileKeys = HashSet<String>()
        val keys = HashMap<String, String>().apply {
            // The default environment maps to a placeholder mobile key.
            this["default"] = "YOUR_LAUNCHDARKLY_MOBILE_KEY"
        }

        val config = b0_2(
            keys,
            baseUrl,
            eventsUrl,
            streamUrl,
            100,
            30 * 1000,
            10 * 1000,
            true,
            5 * 60 * 1000,
            60 * 60 * 1000,
            mobileKeys,
            15 * 60 * 1000,
            5
        )

        val user = LDUser(LDUser.a_2(""))
        // Initialisation runs while holding the class lock so only one client is created at a
        // time.
        client = synchronized(z::class.java) {
            b0_2.o.h("Initializing Client and waiting up to %s for initialization to complete", 0)
            val future = z.s(
                application,
                config,
                user
            )
            try {
                // A zero timeout means waiting is not expected to succeed; on timeout or failure
                // the already registered default instance is used, and it may be null.
                future.get(0, TimeUnit.SECONDS)
            } catch (e: InterruptedException) {
                b0_2.o.e(e, "Exception during Client initialization")
                z.E.get("default") as z?
            } catch (e: ExecutionException) {
                b0_2.o.e(e, "Exception during Client initialization")
                z.E.get("default") as z?
            } catch (e: TimeoutException) {
                b0_2.o.p(
                    "Client did not successfully initialize within %s seconds. It could be taking longer than expected to start up",
                    0
                )
                z.E.get("default") as z?
            }
        }
        // Flag data is kept apart from the other preference files.
        preferences = application.getSharedPreferences("feature_flags_prefs", Context.MODE_PRIVATE)
    }
}
