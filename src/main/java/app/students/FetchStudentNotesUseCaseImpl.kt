/*
 * Fetches a student's notes through the data source wrapped in getResource, then turns the
 * resulting UiState into a FetchStudentNotesUseCase.Result. On success, each note DTO is copied
 * into a PbisNote with every missing string replaced by an empty one, and the list is ordered with
 * DescendingOrderComparator. Error states carry their code and message across unchanged.
 */
package app.students

import app.common.UiState
import app.network4.getResource
import app.sorting.DescendingOrderComparator
import classes.remote.ClassesDataSource
import pbis.model.PbisAuthor
import pbis.model.PbisNote

/**
 * UseCase for fetching student PBIS notes within a class.
 *
 * @property repository Data source used to fetch notes from remote API.
 */
class FetchStudentNotesUseCaseImpl(
    private val repository: ClassesDataSource
) : FetchStudentNotesUseCase {

    override suspend operator fun invoke(
        classId: String,
        studentId: String,
        userId: String
    ): FetchStudentNotesUseCase.Result {
        return when (val response = getResource {
            // Arguments are passed by position, so they must stay in fetchClassSchedule's
            // parameter order: class, student, then user.
            repository.fetchClassSchedule(
                classId,
                studentId,
                userId
            )
        }) {
            is UiState.Success -> {
                // A null body or a null notes list gives an empty list rather than a failure, and
                // a missing author or translation gives empty fields.
                val notes = response.data?.notes
                    ?.map { dto ->
                        PbisNote(
                            id = dto.id.orEmpty(),
                            classId = dto.classId.orEmpty(),
                            note = dto.note.orEmpty(),
                            author = PbisAuthor(
                                userId = dto.author?.userId.orEmpty(),
                                firstName = dto.author?.firstName.orEmpty(),
                                lastName = dto.author?.lastName.orEmpty(),
                                avatarUrl = dto.author?.avatarUrl.orEmpty()
                            ),
                            createdAt = dto.createdAt.orEmpty(),
                            translatedNote = dto.translatedNoteDTO?.note.orEmpty()
                        )
                    }.orEmpty()
                    .sortedWith(DescendingOrderComparator<PbisNote>())

                FetchStudentNotesUseCase.Result.Success(notes = notes)
            }

            is UiState.Error -> {
                FetchStudentNotesUseCase.Result.Error(
                    code = response.errorCode,
                    errorMsg = response.message
                )
            }

            else -> {
                // Any UiState other than Success or Error becomes an error with code 0 and an
                // empty message.
                FetchStudentNotesUseCase.Result.Error(code = 0, errorMsg = "")
            }
        }
    }
}
