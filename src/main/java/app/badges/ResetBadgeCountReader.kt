/*
 * Turns the resetBadgeCount object of a mutation response into a ResetBadgeCount, reading each
 * field through the RESPONSE_FIELDS entry at its index.
 */
package app.badges

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

object ResetBadgeCountReader : (ResponseReader) -> ResetBadgeCountMutation.ResetBadgeCount {
	/**
	 * Named arguments let the reads follow the array order while the constructor lists badges
	 * first; !! throws NullPointerException if any of the five required strings comes back null.
	 */
	override fun invoke(reader: ResponseReader): ResetBadgeCountMutation.ResetBadgeCount {
		return ResetBadgeCountMutation.ResetBadgeCount(
			__typename = reader.readString(ResetBadgeCountMutation.ResetBadgeCount.RESPONSE_FIELDS[0])!!,
			badge_type = reader.readString(ResetBadgeCountMutation.ResetBadgeCount.RESPONSE_FIELDS[1])!!,
			badges = reader.readCustomType<Any>(ResetBadgeCountMutation.ResetBadgeCount.RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
			class_id = reader.readString(ResetBadgeCountMutation.ResetBadgeCount.RESPONSE_FIELDS[3])!!,
			client_id = reader.readString(ResetBadgeCountMutation.ResetBadgeCount.RESPONSE_FIELDS[4])!!,
			user_id = reader.readString(ResetBadgeCountMutation.ResetBadgeCount.RESPONSE_FIELDS[5])!!
		)
	}
}
