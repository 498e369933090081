/*
 * Page of notifications mapped by Gson, together with the meta object read as a LinksEnvelope.
 */
package notification.model

import com.google.gson.annotations.SerializedName
import pagination.LinksEnvelope

class NotificationsPayload(
    @SerializedName("notifications") val notifications: List<NotificationResponse>?,
    @SerializedName("meta") val meta: LinksEnvelope?)
