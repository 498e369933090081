package com.branelor.app.submit_assignment

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Notifications of message threads: a thread's notification carries the thread id as its id.
 */
object NotificationsUtils {
    fun cancelNotificationFromThreadId(context: Context, threadId: Int) {
        NotificationManagerCompat.from(context).cancel(threadId)
    }
}
