/*
 * Orders participants by first name alone, using Kotlin's null-aware compareValues.
 */
package app.chat.mapper2

import java.util.Comparator
import participants.ParticipantDTO

class ItemNameComparator<T> : Comparator<ParticipantDTO> {
    override fun compare(first: ParticipantDTO, second: ParticipantDTO) =
        compareValues(first.firstName, second.firstName)
}
