package notification.mapper

import javax.inject.Inject

/**
 * The notifications repository's mapper. The paging source maps the notification responses
 * itself, so nothing is called on it yet.
 */
class NotificationMapper @Inject constructor()
