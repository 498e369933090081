/*
 * Loads the class attendee list through NetworkBoundResource: it fetches attendees from the API
 * and flattens the teachers, the students and every student's guardians into one list. Each person
 * is mapped with that whole list available, and a missing stored value becomes an empty
 * ParticipantList.
 */
package app.chat.thread

import app.chat.model2.ParticipantList
import app.network4.NetworkBoundResource
import participants.ParticipantListDTO
import retrofit2.Response

class ThreadMessagesLoader(private val repository: MessagesThreadRepository) : NetworkBoundResource<ParticipantList, ParticipantList?, ParticipantListDTO>() {

    override fun mapCloudToDomain(cloudEntity: ParticipantListDTO): ParticipantList {
        val mapper = repository.mapper
        // The order is teachers, then students, then one guardian list appended per student, in
        // student order.
        val participants = mutableListOf(
            cloudEntity?.teachers.orEmpty(),
            cloudEntity?.students.orEmpty()
        )
        cloudEntity?.students?.forEach { student ->
            participants.add(student.guardians.orEmpty())
        }
        val all = participants.flatten()
        // Each mapper call gets the full flattened list as well as the participant, so one
        // person's mapping can look at the others.
        val mapped = all.map { participant ->
            mapper.toParticipant(participant, all)
        }
        return ParticipantList(mapped)
    }

    override fun mapDiskToDomain(diskEntity: ParticipantList?): ParticipantList {
        // A null stored value gives an empty ParticipantList instead of null.
        return diskEntity ?: ParticipantList()
    }

    override suspend fun fetchFromNetwork(): Response<ParticipantListDTO> {
        return repository.api.getClassAttendees()
    }
}
