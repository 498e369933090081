/*
 * Wraps a list of participants that defaults to empty.
 */
package app.chat.model2

import app.chat.model.Participant

data class ParticipantList(val participants: List<Participant> = emptyList())
