package participants

import xo.c_2

/**
 * Both lists are null when the response omits them, not empty.
 */
data class ParticipantListDTO (
    @c_2("students") val students: List<ParticipantDTO>? = null,
    @c_2("teachers") val teachers: List<ParticipantDTO>?  = null
)
