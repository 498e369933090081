/*
 * Joins a participant entity's first and last names with one space, skipping whichever is null.
 */
package app.chat.mapper

import app.data.entity.ParticipantEntity

object MemberNameJoiner: (ParticipantEntity) -> String {
    override fun invoke(it: ParticipantEntity): String {
        return listOfNotNull(it.firstName, it.lastName).joinToString(" ")
    }
}
