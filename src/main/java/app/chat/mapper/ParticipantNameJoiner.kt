/*
 * Joins a ParticipantDTO's non-null first and last names with one space, for ChatMapper's fallback
 * titles.
 */
package app.chat.mapper

import participants.ParticipantDTO

object ParticipantNameJoiner: (ParticipantDTO) -> String {
    override fun invoke(it: ParticipantDTO): String {
        return listOfNotNull(it.firstName, it.lastName).joinToString(" ")
    }
}
