/*
 * Searches a directory and emits one result each time the flow is collected. If the current class
 * has a non-empty id, it calls getFormAnswers with the directory id and query, then splits the
 * returned inodes into folders and files by mimeGroup. Otherwise it calls getFormDetail with the
 * query alone and maps each hit to a non-folder Document. Any non-Success resource emits Empty.
 */
package app.data

import app.classes.ClassesRepository
import app.common.Resource
import app.factory.DocumentMapper
import app.files.Directory
import app.files.Document as Document2
import app.forms.network.FormsApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class InternalSearchDirectory(
    private val classesRepository: ClassesRepository,
    private val repository: FormsApi,
    private val mapper: DocumentMapper,
) : DirectorySearchUseCase {

    override operator fun invoke(directoryId: String, query: String): Flow<DirectorySearchResult> = flow {
        // A null class state, content or id all give null here, and null counts as no selected
        // class below.
        val currentClassId = classesRepository.currentClassStateRef.value?.content?.id
        // With a selected class the search runs inside the directory, otherwise a plain search is done
        val classId = currentClassId.orEmpty().isNotEmpty()
        if (classId) {
            val result = repository.getFormAnswers(directoryId, query)
            if (result is Resource.Success) {
                // Only inodes whose mimeGroup is exactly "dir" become folders; a null data or
                // inodes list gives an empty list instead of failing.
                val directories = result.data?.inodes?.filter { it.mimeGroup == "dir" }
                    ?.map {
                        mapper.toFileModel(it, true)
                    } ?: emptyList()

                // This is the complement of the folder filter, so every inode lands in exactly one
                // of the two lists.
                val files = result.data?.inodes?.filter { it.mimeGroup != "dir" }
                    ?.map { mapper.toFileModel(it, false) } ?: emptyList()


                emit(DirectorySearchResult.Success(Directory(directories = directories, files = files)))
            } else {
                emit(DirectorySearchResult.Empty)
            }
        } else {
            when (val result = repository.getFormDetail(query)) {
                is Resource.Success -> {
                    // Each result is a file (isFolder false) with its name, link, type and size.
                    val list = result.data?.results?.map {
                        Document2(
                            name = it.fileName ?: "Unknown",
                            downloadUrl = it.url ?: "",
                            mimeType = it.fileExtension ?: "",
                            size = it.fileSize ?: "",
                            isFolder = false
                        )
                    } ?: kotlin.collections.emptyList()

                    // Only files are passed to Directory here, so this branch never sets any
                    // folders itself.
                    emit(DirectorySearchResult.Success(directory = Directory(files = list)))
                }

                else -> {
                    emit(DirectorySearchResult.Empty)
                }
            }
        }
    }
}
