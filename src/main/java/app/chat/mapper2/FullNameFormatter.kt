/*
 * Joins a participant's first and last name with one space between them.
 */
package app.chat.mapper2

import participants.ParticipantDTO

object FullNameFormatter : (ParticipantDTO) -> String {
    override fun invoke(participant: ParticipantDTO): String =
        "${participant.firstName} ${participant.lastName}"
}
