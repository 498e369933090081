/*
 * Keeps a stack of document folders for a browsing screen: the root directory loads at
 * construction, requestDirectory pushes a fetched child folder, goBack pops one, and a search
 * pushes a result folder that carries the current folder's id and name. Every change copies the
 * stack list, edits the copy and writes it back to folderStackState, then updates
 * currentFolderState and isEmptyState to match. requestedDirectoryIdState holds the id of the last
 * pushed folder, with -1 before any load and -2 after a search. Loading, error and message states
 * reach the screen through viewState, each wrapped in a new Event.
 */
package app.di.providers3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.classes.ClassesRepository
import app.common.Event
import app.data.DirectoryResult
import app.data.DirectorySearchResult
import app.data.DirectorySearchUseCase
import app.data.GetDirectoryUseCase
import app.di.factories.OrganizationState
import app.util.AppUtils.Companion.isPositive
import app.util.longValueOrZero
import app.ui.breadcrumb.BreadCrumb
import documents.DocumentMapper
import app.tracking.BaseNavigationViewModel
import app.tracking.NavigationEvent
import com.branelor.core_ui.ViewState
import com.branelor.materials.documents.ui.models.DocumentFolder
import com.branelor.sciotovalleyoh.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The constructor parameters not marked val (classesRepository, organizationRepository) are used
 * only by the property initializers below.
 */
class DocumentsListViewModel @JvmOverloads constructor(
    classesRepository: ClassesRepository,
    private val getDirectory: GetDirectoryUseCase,
    private val searchDirectory: DirectorySearchUseCase,
    organizationRepository: OrganizationState,
    val mapper: DocumentMapper
) : BaseNavigationViewModel() {

    // Exposed Flow & LiveData
    val organizationState = organizationRepository.currentOrganizationView
        .filter { it.id > 0 }
        .asLiveData()
    /**
     * Both organization streams drop values whose id is zero or below, so observers receive only
     * views with a positive id.
     */
    val organizationTimezone = organizationRepository.selectedFeatureView
        .filter { it.id > 0 }
        .asLiveData()
    /**
     * The list inside is never changed in place, because the flow emits only when the assigned
     * value differs from the one it holds.
     */
    val folderStackState = MutableStateFlow(mutableListOf<DocumentFolder>())
    /**
     * folders is the same flow object under its read-only type, not a copy.
     */
    val folders = folderStackState as StateFlow<MutableList<DocumentFolder>>

    val isEmptyState = MutableStateFlow(false)
    val isEmpty = isEmptyState as StateFlow<Boolean>

    /**
     * Holds a default DocumentFolder until the first successful load.
     */
    val currentFolderState = MutableStateFlow(DocumentFolder())
    /**
     * currentFolder.value is read in searchDocuments; asLiveData fills it only while the LiveData
     * has an active observer.
     */
    val currentFolder = currentFolderState.asLiveData().distinctUntilChanged()

    // -1 means that no directory has been requested
    val requestedDirectoryIdState = MutableStateFlow(-1L)
    /**
     * Maps each id through isPositive, and distinctUntilChanged means observers get only changes
     * of that Boolean, not every new id.
     */
    val requestedDirectoryId = requestedDirectoryIdState
        .map { it.isPositive() }
        .asLiveData()
        .distinctUntilChanged()

    val classes = classesRepository.currentClassStateRef
    /**
     * Both start as empty strings; nothing in this class writes them.
     */
    val searchQueryState = MutableLiveData("")
    val searchQuery = searchQueryState as LiveData<String>
    val searchTextState = MutableLiveData("")
    val searchText = searchTextState as LiveData<String>
    // Exposed Flow & LiveData

    // View State
    private val viewStateMutable =
        MutableStateFlow(Event(ViewState(label = R.string.loading_progress)))
    val viewState = viewStateMutable.asLiveData()
    // View State

    init {
        // At construction the stack is the new empty list, so the check below passes and the root
        // directory is fetched.
        viewModelScope.launch {
            if (folders.value.isNullOrEmpty()) {
                // A null id asks for the root; collect handles every emission until the flow ends
                // or the scope is cancelled, and each Success pushes one more folder.
                getDirectory.observeDirectory(null).collect { directoryResult ->
                    when (directoryResult) {
                        is DirectoryResult.Failure -> {
                            // The screen is marked empty only when nothing is on the stack, so a
                            // failure over folders already shown keeps them visible.
                            isEmptyState.value = folderStackState.value.isEmpty()
                            setViewState(false, true, R.string.cant_load_now)
                        }
                        is DirectoryResult.Success -> {
                            val folder = mapper.toFolder(directoryResult.directory, false)
                            setRequestedDirectoryId(folder.id)

                            // A copy of the list gets the added entry and is written back, so
                            // collectors of folders see the change.
                            val folderStack = folderStackState.value.toMutableList()
                            folderStack.add(folder)
                            folderStackState.value = folderStack
                            // The root counts as empty when it has no documents; requestDirectory
                            // instead always clears the flag on success.
                            isEmptyState.value = folder.documents.isNullOrEmpty()
                            currentFolderState.value = folder
                            setViewState(false, false, R.string.loading_progress)
                        }
                    }
                }
            }
        }
    }

    /**
     * The root is never popped: with stack [Home, A, B] this shows A and leaves [Home, A].
     * requestedDirectoryIdState is left as it was.
     */
    fun goBack() {
        if (folderStackState.value.size > 1) {
            // the folder before the current one in the stack
            val folderToBeShown = folderStackState.value[folderStackState.value.lastIndex - 1]
            viewModelScope.launch {
                val folderStack = folderStackState.value.toMutableList()
                folderStack.removeAt(folderStack.size - 1)

                // The size check above guarantees at least one folder remains here, so this is
                // always false.
                isEmptyState.value = folderStack.isEmpty()
                currentFolderState.value = folderToBeShown

                // currentFolderState is set before the stack, so its observers see the new folder
                // first.
                folderStackState.value = folderStack

                setViewState(false, false, R.string.loading_progress)
            }
        } else {
            // At the root (or with nothing on the stack), back leaves this screen instead of popping a folder.
            liveEvent.value = Event(NavigationEvent.Up)
        }
    }

    /**
     * Positive ids are fetched and pushed, -1 works as back, and any other value (0, -2) is
     * ignored.
     */
    fun requestDirectory(directoryId: Long) {
        if (directoryId.isPositive()) {
            viewModelScope.launch {
                setViewState(true, false, R.string.loading_progress)
                getDirectory.observeDirectory(directoryId.toString())
                    .collect { directoryResult ->
                        when (directoryResult) {
                            is DirectoryResult.Failure -> {
                                setViewState(false, true, R.string.cant_load_now)
                                isEmptyState.value = folderStackState.value.isEmpty()
                            }
                            is DirectoryResult.Success -> {
                                setViewState(false, false, R.string.loading_progress)
                                val folderStack = folderStackState.value.toMutableList()
                                val folder = mapper.toFolder(directoryResult.directory, false)
                                setRequestedDirectoryId(folder.id)

                                folderStack.add(folder)
                                folderStackState.value = folderStack
                                isEmptyState.value = false
                                currentFolderState.value = folder
                            }
                        }
                    }
            }
        } else if (directoryId == -1L) {
            goBack()
        }
    }

    /**
     * Suspends until the search flow completes; the Empty result leaves the stack untouched and
     * shows an error with no_documents_error.
     */
    suspend fun searchDocuments(query: String) {
        searchDirectory(currentFolder.value?.id.toString(), query).collect { directoryResult ->
            when (directoryResult) {
                is DirectorySearchResult.Empty -> {
                    isEmptyState.value = folderStackState.value.isEmpty()
                    setViewState(false, true, R.string.no_documents_error)
                }
                is DirectorySearchResult.Success -> {
                    setViewState(false, false, R.string.loading_progress)
                    // Both values are read once, before the result folder replaces the current
                    // folder.
                    val involvedId = requestedDirectoryIdState.value
                    val currentFolderBackupState = currentFolder.value

                    // -1 means no folder was ever pushed. Either way, the result is pushed under
                    // the current folder's id and name: searching inside folder 42 "Reports"
                    // pushes a folder with id 42 named "Reports", and back then shows folder 42
                    // again.
                    if (involvedId != -1L) {
                        val folderStack = folderStackState.value.toMutableList()
                        val folder = mapper.toFolder(directoryResult.directory, false)
                        // With no current folder value, the id falls back through longValueOrZero.
                        folder.id = currentFolderBackupState?.id.longValueOrZero()
                        folder.folderName = currentFolderBackupState?.folderName

                        // -2 marks the top of the stack as a search result, which onSearchPressed
                        // checks before popping.
                        setRequestedDirectoryId(-2L)
                        folderStack.add(folder)
                        folderStackState.value = folderStack
                        isEmptyState.value = false
                        currentFolderState.value = folder
                    } else {
                        val folder = mapper.toFolder(directoryResult.directory, true)
                        folder.id = currentFolderBackupState?.id.longValueOrZero()
                        folder.folderName = currentFolderBackupState?.folderName

                        setRequestedDirectoryId(-2L)
                        val folderStack = folderStackState.value.toMutableList()
                        // In this branch the empty flag is set only when the result has no
                        // documents and the stack was empty before the push.
                        isEmptyState.value = folder.documents.isEmpty() && folderStack.isEmpty()
                        folderStack.add(folder)
                        folderStackState.value = folderStack
                        currentFolderState.value = folder
                    }
                }
            }
        }
    }

    /**
     * Does not actually suspend; the equality guard only skips a write the StateFlow would already
     * ignore.
     */
    suspend fun setRequestedDirectoryId(id: Long) {
        if (requestedDirectoryIdState.value != id)
            requestedDirectoryIdState.value = id
    }

    suspend fun setViewState(
        isLoading: Boolean = true,
        isError: Boolean = false,
        errorMessage: Int = R.string.loading_progress
    ) {
        // The argument order differs from the parameter order: ViewState receives isLoading, then
        // the message, then isError.
        viewStateMutable.value = Event(ViewState(isLoading, errorMessage, isError))
    }

    /**
     * Loads the root directory again (the screen's retry); RequestParentDirectoryContinuation
     * pushes it as "Home" or shows the error.
     */
    fun reload() {
        // Unlike init, this fetches the root regardless of what is already on the stack.
        viewModelScope.launch {
            setViewState(true, false, R.string.loading_progress)
            getDirectory.observeDirectory(null).collect {
                RequestParentDirectoryContinuation(this@DocumentsListViewModel).invoke(it)
            }
        }
    }

    /** A message (not an error) for the screen to show once, e.g. a download that started. */
    suspend fun showMessage(message: Int) = setViewState(false, false, message)

    /** The folders on the stack as crumbs (title = folder name, tag = folder id). */
    val breadcrumbState = MutableStateFlow(listOf<BreadCrumb>())

    /**
     * Builds a snapshot that is not updated on its own; it must be called again after each stack
     * change, and the crumb tag comes from folderId, not id.
     */
    fun reloadBreadCrumbs() {
        breadcrumbState.value = folderStackState.value.map { BreadCrumb(it.folderName, it.folderId) }
    }

    /**
     * Search from the screen's search box: a query searches the current folder; an empty one
     * leaves a search result (id -2) for the folder it was made in.
     */
    fun onSearchPressed(query: String) {
        if (query.isNotEmpty()) {
            // The search runs in viewModelScope, so it can outlive the caller but not this
            // ViewModel.
            viewModelScope.launch { searchDocuments(query) }
        } else if (requestedDirectoryIdState.value == DocumentFolder.SEARCH_TEMP_FOLDER_ID) {
            // An empty query pops only when the top of the stack is a search result; otherwise it
            // does nothing.
            goBack()
        }
    }
}
