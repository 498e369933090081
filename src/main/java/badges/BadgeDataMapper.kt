package badges

import badge.Badge
import java.util.UUID

/**
 * The badge mappings of this package (BadgeItem.kt) as the injectable mapper that the badge
 * repository takes.
 */
class BadgeDataMapper {

    fun mapBadges(badges: Any?): List<Badge> = badges.toBadgeItems()

    fun mapBadge(subscriptionMessage: String): Badge? = parseBadgeUpdate(subscriptionMessage)

    fun subscriptionCommand(
        clientId: String,
        userId: String,
        token: String,
        host: String,
        id: UUID,
    ): String = buildSubscriptionMessage(clientId, userId, token, host, id)
}
