/*
 * Loads one directory listing as a cold flow that emits exactly one DirectoryResult per
 * collection. Which backend call runs depends on whether there is a current class with a non-empty
 * id. With a class, getFormList runs and nested entries go through DocumentMapper. Without one,
 * getForms lists the root when documentId is null, and getFormById lists one folder otherwise;
 * those Documents are built by hand. Any Resource other than Success becomes Failure, and nothing
 * is requested until the flow is collected, with each collection repeating the request.
 */
package app.data

import app.classes.ClassesRepository
import app.common.Resource
import app.factory.DocumentMapper
import app.files.Directory
import app.files.DirectoryPath
import app.files.Document as Document2
import app.forms.network.FormsApi
import app.util.AppUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class InternalGetDirectory(
    private val classesRepository: ClassesRepository,
    private val repository: FormsApi,
    private val mapper: DocumentMapper,
) : GetDirectoryUseCase {

    override fun observeDirectory(documentId: String?): Flow<DirectoryResult> = flow {
        // The class is read once when collection starts, so a class change during the request
        // doesn't affect this emission.
        val currentClass = classesRepository.currentClassStateRef.value?.content
        // The chain is null when the class or its id is missing, and an empty id gives false
        // directly, so for example an id of "" takes the classless branch below.
        val hasCurrentClass = AppUtils.booleanValueOrFalse(currentClass?.id?.isNotEmpty())

        if (hasCurrentClass) {
            // If documentId is null, the current class's termClassComposeId is used; when that is
            // null too, an empty id is passed on.
            val effectiveId = documentId ?: currentClass?.termClassComposeId.orEmpty()
            // Every non-Success Resource, whatever its kind, ends in Failure with no detail passed
            // on.
            when (val result = repository.getFormList(effectiveId)) {
                is Resource.Success -> {
                    // A null payload still emits Success, with an empty Directory whose id comes
                    // from longValueOrZero(null), not Failure as in InternalGetFileInfo.
                    val dto = result.data
                    emit(
                        DirectoryResult.Success(
                            Directory(
                                id = AppUtils.longValueOrZero(dto?.id),
                                name = dto?.filename ?: "",
                                createdAt = dto?.createdAt ?: "",
                                updatedAt = dto?.updatedAt ?: "",
                                directories = dto?.directories?.map {
                                    // Subdirectories and files go through the same mapper and
                                    // differ only by the isFolder flag.
                                    mapper.toDocumentModel(it, isFolder = true)
                                } ?: emptyList(),
                                files = dto?.files?.map {
                                    mapper.toDocumentModel(it, isFolder = false)
                                } ?: emptyList(),
                                path = dto?.path?.map {
                                    // Null path entries become DirectoryPath("", "") rather than
                                    // being dropped, so the path keeps the same length and order
                                    // as the response.
                                    DirectoryPath(it?.name ?: "", it?.path ?: "")
                                } ?: emptyList()
                            )
                        )
                    )
                }

                else -> emit(DirectoryResult.Failure)
            }
        } else {
            // Without a class, a null documentId means the root listing and any other value names
            // a numeric folder id.
            if (documentId == null) {
                // The root Directory gets id 0L and passes no name, timestamps or path, so those
                // come from Directory's constructor defaults.
                when (val result = repository.getForms()) {
                    is Resource.Success -> {
                        val dto = result.data
                        emit(
                            DirectoryResult.Success(
                                Directory(
                                    id = 0L,
                                    files = dto?.assets?.map {
                                        // Asset ids are not mapped, so every file here has id 0.
                                        Document2(
                                            id = 0L,
                                            name = it.fileName ?: "Unknown",
                                            downloadUrl = it.url ?: "",
                                            mimeType = it.fileExtension ?: "",
                                            size = it.fileSize ?: "",
                                            isFolder = false
                                        )
                                    } ?: emptyList(),
                                    directories = dto?.folders?.map {
                                        // Folders, unlike assets, keep their id and item count,
                                        // and a missing folder name shows as "Unknown".
                                        Document2(
                                            id = AppUtils.longValueOrZero(it.id),
                                            name = it.folderName ?: "Unknown",
                                            childrenCount = AppUtils.intValueOrZero(it.itemsCount),
                                            isFolder = true
                                        )
                                    } ?: emptyList()

                                )
                            )
                        )
                    }

                    else -> emit(DirectoryResult.Failure)
                }
            } else {
                // documentId must parse as a decimal Long here; for example "abc" makes toLong
                // throw NumberFormatException inside the flow, so the collector gets an exception
                // instead of Failure.
                when (val result = repository.getFormById(documentId.toLong())) {
                    is Resource.Success -> {
                        // The id and name come from the nested folder, and if that folder is null,
                        // Success is still emitted with id from longValueOrZero(null), an empty
                        // name and empty lists.
                        emit(
                            DirectoryResult.Success(
                                Directory(
                                    id = AppUtils.longValueOrZero(result.data?.folder?.id),
                                    name = result.data?.folder?.folderName ?: "",
                                    files = result.data?.folder?.assets?.map {
                                        // As in the root listing, asset files get id 0.
                                        Document2(
                                            id = 0L,
                                            name = it.fileName ?: "Unknown",
                                            downloadUrl = it.url ?: "",
                                            mimeType = it.fileExtension ?: "",
                                            size = it.fileSize ?: "",
                                            isFolder = false
                                        )
                                    } ?: emptyList(),
                                    directories = result.data?.folder?.folders?.map {
                                        // This mapping matches the root listing's folder mapping,
                                        // so a change to one likely needs the same change in the
                                        // other.
                                        Document2(
                                            id = AppUtils.longValueOrZero(it.id),
                                            name = it.folderName ?: "Unknown",
                                            childrenCount = AppUtils.intValueOrZero(it.itemsCount),
                                            isFolder = true
                                        )
                                    } ?: emptyList()
                                )
                            )
                        )
                    }

                    else -> emit(DirectoryResult.Failure)
                }
            }
        }
    }
}
