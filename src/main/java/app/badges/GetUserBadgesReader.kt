/*
 * Builds a GetUserBadges value from a ResponseReader positioned on the getUserBadges object;
 * DataMapper passes this object's invoke to readObject.
 */
package app.badges

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

object GetUserBadgesReader : (ResponseReader) -> GetUserBadgesQuery.GetUserBadges {
	/**
	 * Reads fields by the same RESPONSE_FIELDS indices the marshaller writes; !! makes a null
	 * __typename, client_id or user_id throw NullPointerException instead of producing an object.
	 */
	override fun invoke(reader: ResponseReader): GetUserBadgesQuery.GetUserBadges {
		return GetUserBadgesQuery.GetUserBadges(
			__typename = reader.readString(GetUserBadgesQuery.GetUserBadges.RESPONSE_FIELDS[0])!!,
			badges = reader.readCustomType<Any>(GetUserBadgesQuery.GetUserBadges.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
			class_id = reader.readString(GetUserBadgesQuery.GetUserBadges.RESPONSE_FIELDS[2]),
			client_id = reader.readString(GetUserBadgesQuery.GetUserBadges.RESPONSE_FIELDS[3])!!,
			total_badges = reader.readInt(GetUserBadgesQuery.GetUserBadges.RESPONSE_FIELDS[4]),
			user_id = reader.readString(GetUserBadgesQuery.GetUserBadges.RESPONSE_FIELDS[5])!!
		)
	}
}
