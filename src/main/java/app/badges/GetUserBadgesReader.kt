package app.badges

import t2.ResponseField

/**
 * Each field is read by its position in RESPONSE_FIELDS, so this list of indexes must track that
 * array.
 */
object GetUserBadgesReader : (v2.k_2) -> GetUserBadgesQuery.GetUserBadges {
	override fun invoke(reader: v2.k_2): GetUserBadgesQuery.GetUserBadges {
		return GetUserBadgesQuery.GetUserBadges(
			__typename = reader.c(GetUserBadgesQuery.GetUserBadges.RESPONSE_FIELDS[0])!!,
			badges = reader.a(GetUserBadgesQuery.GetUserBadges.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
			class_id = reader.c(GetUserBadgesQuery.GetUserBadges.RESPONSE_FIELDS[2]),
			client_id = reader.c(GetUserBadgesQuery.GetUserBadges.RESPONSE_FIELDS[3])!!,
			total_badges = reader.b(GetUserBadgesQuery.GetUserBadges.RESPONSE_FIELDS[4]),
			user_id = reader.c(GetUserBadgesQuery.GetUserBadges.RESPONSE_FIELDS[5])!!
		)
	}
}
