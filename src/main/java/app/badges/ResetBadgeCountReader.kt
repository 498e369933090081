package app.badges

import t2.ResponseField

/**
 * Indexes 0 to 5 follow ResetBadgeCount.RESPONSE_FIELDS; badges is read at index 2 even though the
 * constructor lists it first.
 */
object ResetBadgeCountReader : (v2.k_2) -> ResetBadgeCountMutation.ResetBadgeCount {
	override fun invoke(reader: v2.k_2): ResetBadgeCountMutation.ResetBadgeCount {
		return ResetBadgeCountMutation.ResetBadgeCount(
			__typename = reader.c(ResetBadgeCountMutation.ResetBadgeCount.RESPONSE_FIELDS[0])!!,
			badge_type = reader.c(ResetBadgeCountMutation.ResetBadgeCount.RESPONSE_FIELDS[1])!!,
			badges = reader.a(ResetBadgeCountMutation.ResetBadgeCount.RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
			class_id = reader.c(ResetBadgeCountMutation.ResetBadgeCount.RESPONSE_FIELDS[3])!!,
			client_id = reader.c(ResetBadgeCountMutation.ResetBadgeCount.RESPONSE_FIELDS[4])!!,
			user_id = reader.c(ResetBadgeCountMutation.ResetBadgeCount.RESPONSE_FIELDS[5])!!
		)
	}
}
