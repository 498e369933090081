/*
 * Exercises the notifications section and incoming push messages against the sample data. The
 * first test reads the listed notifications from the fragment's adapter, adds one to the server's
 * data, then runs the refresh handler to see the list load again. The second test feeds
 * RemoteMessages straight to the messaging service, checks the posted notification and its content
 * intent, and starts MainActivity with that intent. It then checks how the service treats a
 * message with no data and a new token.
 */
package app.jobs

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService
import app.notifications4.NotificationsRefreshHandler
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.notifications.ui.NotificationsFragment
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import launcher.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The notifications section (1006) and push messages. */
@RunWith(HostRunner::class)
class NotificationsJobsTest {
    /**
     * The three messages in the order the list shows them, matching the dates Dec 14, 12 and 5
     * asserted below.
     */
    private val messages = listOf(
        "Two-hour delay tomorrow because of icy roads.",
        "Winter concert tickets are on sale in the main office.",
        "Report cards are posted in the parent portal.",
    )

    @Test
    fun readPastNotificationsAndPullToRefresh() = startApp().use { app ->
        app.openSection("Notifications")
        val screen = app.shown() as NotificationsFragment
        // Falls back to an empty list while the adapter's list is null, so until can poll it
        // before the first load.
        fun listed() = screen.adapter.currentList.orEmpty().map { it.message }
        // Waits for the asynchronous load to deliver all three rows before the exact checks.
        app.until { listed().size == 3 }
        assertEquals(messages, listed())
        assertEquals(listOf("Dec 14", "Dec 12", "Dec 5"), screen.adapter.currentList!!.map { it.date })

        // a notification sent since: pulling to refresh loads the list again from the stand-in
        app.server.data.getAsJsonObject("sections").getAsJsonObject("1006").getAsJsonArray("notifications")
            .add(JsonObject().apply { addProperty("message", "Picture day is Friday."); addProperty("day", "15"); addProperty("month", "Dec") })
        // The refreshing flag is set first, as a user's pull would leave it, before the handler
        // runs.
        screen.binding.refreshLayout.isRefreshing = true
        NotificationsRefreshHandler(screen).onRefresh() // the listener the screen gives its refresh layout
        app.until { listed().size == 4 }
        // The added notification comes last, after the three earlier ones.
        assertEquals(messages + "Picture day is Friday.", listed())
    }

    @Test
    fun aPushMessagePostsANotificationThatOpensTheSchoolsNotifications() = startApp().use { app ->
        val service = Robolectric.buildService(BlackHatFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("title", "Scioto Valley High School").addData("message", messages[0])
            .addData("secondary_organization_id", "101").build())

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() also fails the test unless exactly one notification was posted.
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("Scioto Valley High School", posted.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals(messages[0], posted.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        assertEquals("Default", posted.channelId)

        // tapping it starts MainActivity with the school's id: the start opens that school's notifications
        val intent: Intent = shadowOf(posted.contentIntent).savedIntent
        // The school id from secondary_organization_id travels as a long extra; 0 is what the read
        // gives when the extra is missing.
        assertEquals(101L, intent.getLongExtra("open_notifications_section", 0))
        // setup runs create, start and resume, and the start then handles the extra by navigating
        // to the notifications destination.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        app.until { main.navController.currentDestination?.id == com.branelor.sciotovalleyoh.R.id.notificationsFragment }
        assertEquals(com.branelor.sciotovalleyoh.R.id.notificationsFragment, main.navController.currentDestination?.id)

        // a data-less message posts nothing; a new token is stored for the device's push registration
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").build())
        // Still one: the message with no data posted nothing.
        assertEquals(1, shadowOf(manager).allNotifications.size)
        val devices = service.schoolApplicationRepository // the device row the start's push registration keeps
        // A device row with token-1 is created first, so the new token has a stored row to
        // replace.
        runBlocking(Dispatchers.IO) { devices.createDeviceIfNotCreated("phone-1", "sciotovalleyoh", "token-1") }
        // join waits for the thread before the stored summary is read.
        thread { service.onNewToken("token-2") }.join() // Firebase calls it off the main thread
        // The summary now holds token-2 in place of token-1.
        assertEquals("token-2", runBlocking(Dispatchers.IO) { devices.schoolAppDao.loadSummary()?.fcmToken })
    }
}
