/*
 * Turns incoming push messages into tapped-to-open notifications and keeps the push token
 * registered with the app's repositories. onMessageReceived reads the data map, with fallbacks to
 * the notification payload. It builds an intent to MainActivity carrying the content extras, wraps
 * it in a one-shot PendingIntent and posts it on the "Default" channel. onNewToken depends on both
 * repository fields, which are only set when onCreate runs the application's injector before
 * super.onCreate.
 */
package com.branelor.app.application.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import app.common.UiState
import auth.AuthRepository
import com.branelor.app.main.activity.MainActivity
import com.branelor.sciotovalleyoh.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.HasAndroidInjector
import dagger.internal.Preconditions
import school.repository.SchoolAppRepository

internal class BlackHatFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Set by androidInjector.inject in onCreate; reading either one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var authRepository: AuthRepository
    lateinit var schoolApplicationRepository: SchoolAppRepository

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A message whose data map is empty is dropped, even if it carries a notification payload.
        if (remoteMessage.data.isNotEmpty()) {
            // Falls back from the data "title" to the notification title, then to the app name, so
            // the title is never null.
            val title = remoteMessage.data.getOrDefault("title", null)
                ?: remoteMessage.notification?.title ?: getString(R.string.app_name)

            // Tries "message", then "body", then the notification body; if all are absent the text
            // stays null and the notification shows no body.
            val message = remoteMessage.data.getOrDefault("message", null)
                ?: remoteMessage.data.getOrDefault("body", null)
                ?: remoteMessage.notification?.body

            // A value that is not a decimal number makes toLong throw NumberFormatException, which
            // aborts the handler.
            val secondaryOrganizationId = remoteMessage.data.getOrDefault("secondary_organization_id", null)?.let {
                it.toLong()
            }

            val contentId = remoteMessage.data.getOrDefault("content", null)
            val contentType = remoteMessage.data.getOrDefault("content_type", null)

            val intent = Intent(this, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // Stored as a nullable Long, so the extra is present but null when the message had
                // no id.
                putExtra("open_notifications_section", secondaryOrganizationId)
                putExtra("content", contentId)
                putExtra("content_type", contentType)
            }

            // A clock-based request code keeps the PendingIntent for each message distinct, so
            // each one carries its own extras.
            val pendingIntent = PendingIntent.getActivity(
                this,
                /* requestCode = */ System.currentTimeMillis().toInt(),
                /* intent = */ intent,
                /* flags = */ PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
            )
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Channels exist only from API 26; re-creating the same id on each message keeps the
            // channel as first registered.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelId = "Default"
                val channel = NotificationChannel(
                    channelId,
                    "Primary channel",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationManager.createNotificationChannel(channel)
            }

            // The channel id must match the one registered above, or on API 26+ the notification
            // is not shown.
            val notification = NotificationCompat.Builder(this, "Default").run {
                setSmallIcon(R.drawable.ic_push_notification)
                setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.ic_push_notification))
                setContentTitle(title)
                setContentText(message)
                setAutoCancel(true)
                setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                setContentIntent(pendingIntent)
                setStyle(NotificationCompat.BigTextStyle().bigText(message))
                setPriority(NotificationCompat.PRIORITY_DEFAULT)
            }.build()
            // A clock-derived id, truncated to Int, gives each message its own notification
            // instead of replacing the previous one.
            notificationManager.notify(
                System.currentTimeMillis().toInt(),
                notification
            )
        }
    }

    override fun onNewToken(newFCMToken: String) {

        // The auth repository is told of the new token only while a user is logged in; the school
        // repository gets it in every case.
        if (authRepository.getIsLoggedIn().value is UiState.Success) authRepository.updateFcmToken(
            userId = authRepository.getLoggedInUserId().value,
            token = newFCMToken
        )
        schoolApplicationRepository.updateFCMToken(newFCMToken)
    }

    override fun onCreate() {
        // Injects this service's dependencies through the application's injector
        val application = application
        // Without an injector the service cannot obtain its repositories, so startup fails with a
        // RuntimeException naming the application class.
        if (application is HasAndroidInjector) {
            val androidInjector = application.androidInjector()
            Preconditions.checkNotNull(
                androidInjector,
                "%s.androidInjector() returned null",
                (application as Any).javaClass
            )
            androidInjector.inject(this)
        } else {
            throw RuntimeException(
                String.format(
                    "%s does not implement %s",
                    application.javaClass.canonicalName,
                    HasAndroidInjector::class.java.canonicalName
                )
            )
        }
        // Injection must come first so the fields are set before the superclass starts delivering
        // messages or tokens.
        super.onCreate()
    }
}
