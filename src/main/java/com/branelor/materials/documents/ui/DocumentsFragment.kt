/*
 * Shows the folders and documents that DocumentsListViewModel exposes: each currentFolder value
 * refills the adapter, breadcrumbState drives the breadcrumb bar, and viewState events become
 * snackbars or the title text. A row's action comes back through the adapter's callback as either
 * an options bottom sheet or a preview navigation. An option chosen in that sheet returns through
 * documentClickListener, which records selectedDocument for later delete messages and starts
 * downloads. The system back key, the Back button and the search item all lead to the view model's
 * goBack or onSearchPressed.
 */
package com.branelor.materials.documents.ui

import android.app.SearchManager
import android.content.Context
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import documents.list.DocumentAdapter
import app.ui.breadcrumb.BreadCrumb
import app.logging.AppLogger
import app.common.EventObserver
import app.databinding.DocumentsListBinding
import app.di.providers3.DocumentDetailsNavAction
import app.di.providers3.DocumentMenuClickListener
import app.di.providers3.DocumentPreviewNavAction
import app.di.providers3.DocumentsListViewModel
import app.di.providers3.downloadStarted
import app.di.providers3.openFromStack
import app.di.providers3.DownloadStatusObserver2
import documents.DocumentMapper
import documents.DocumentOptionsAction
import documents.DocumentViewerAction
import com.branelor.materials.documents.ui.models.DocumentType
import files.DownloadFileManager
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.core_ui.customviews.breadcrumb.BreadCrumbView
import com.branelor.materials.documents.ui.models.DocumentOptions
import com.branelor.sciotovalleyoh.R
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber
import tracking.BackPressHandler
import app.tracking.BaseNavigationViewModel
import app.tracking.Tracker
import app.util.AppUtils
import app.util.AppUtils.Companion.showErrorSnackbar
import app.util.AppUtils.Companion.showSnackbar
import utils.sanitizeFileName
import utils.showMessage

class DocumentsFragment : BaseFragmentVM<DocumentsListBinding>(), BackPressHandler {

    @Inject
    internal lateinit var viewModel: DocumentsListViewModel
    @Inject
    lateinit var sharedMenuViewModel: Tracker
    @Inject
    lateinit var mapper: DocumentMapper
    /**
     * Created once per fragment instance in onFragmentInit, so it outlives view recreation.
     * onViewReady needs it to exist already when it attaches it to the RecyclerView.
     */
    lateinit var adapter: DocumentAdapter
    lateinit var searchView: SearchView
    private lateinit var searchItem: MenuItem
    /**
     * Set by documentClickListener before any action runs. The delete success and failure messages
     * read it, so it must be set before either of those states arrives.
     */
    lateinit var selectedDocument: DocumentOptions
    lateinit var textChangeCountDownJob: Job
    /**
     * Read only in initViews, so a value set after the view is built has no effect until the next
     * initViews.
     */
    var currentFolderId:Long=0L
    /**
     * Collector started by the latest requestedDirectoryId emission, kept so the next emission can
     * cancel it.
     */
    private var requestedDirectoryJob: Job? = null

    @Inject
    lateinit var downloadFileManager: DownloadFileManager

    /**
     * MainActivity answers the back key before the dispatcher's callbacks (a section has no screen
     * before it): in a folder or a search's result the key goes to this screen's callback (up a
     * folder, as the screen's Back button); at the root it leaves.
     */
    override fun onBackPressed(): Boolean {
        // With fewer than two folders on the stack, returning true hands the key back to the
        // caller. Otherwise the key is re-sent through the dispatcher, where the callback added in
        // onViewReady moves up a folder, and false is returned.
        if (viewModel.folders.value.size < 2) return true
        requireActivity().onBackPressedDispatcher.onBackPressed()
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val activity = requireActivity()
        downloadFileManager.receiver?.let { activity.unregisterReceiver(it) }
        // Clearing the field after unregistering means a later onDestroyView finds null and does
        // not unregister the same receiver twice.
        downloadFileManager.receiver = null
    }

    override fun getLayoutResId(): Int {
        return R.layout.documents_fragment
    }

    override fun onFragmentInit() {
        // The guard keeps one adapter across repeated init calls, so its list and listener are not
        // replaced.
        if (!this::adapter.isInitialized) {
            adapter = DocumentAdapter(
                viewModel,
                { viewerAction: DocumentViewerAction ->
                    val documentOptions = mapper.toOptions(viewerAction.document)
                    when (viewerAction) {
                        is DocumentViewerAction.ShowDocumentOptions -> {
                            val classesState = viewModel.classes.value?.content?.id
                            // The sheet is compact when the classes content has a non-empty id; a
                            // missing id reaches booleanValueOrFalse as null.
                            val isCompact = AppUtils.booleanValueOrFalse(classesState?.isNotEmpty())
                            DocumentsBottomSheetDialog().apply {
                                this.documentOptions = documentOptions
                                // Options picked in the sheet return through
                                // documentClickListener, which also records selectedDocument.
                                this.onActionListener = this@DocumentsFragment.documentClickListener
                                this.isCompact = isCompact
                            }.show(childFragmentManager, DocumentsBottomSheetDialog::class.simpleName)
                        }
                        is DocumentViewerAction.OpenDocumentViewer -> {
                            viewModel.navigate(DocumentPreviewNavAction(documentOptions))
                        }
                    }
                })
        }
    }

    override fun initViews() {
        binding.toolbar.menu.findItem(R.id.menu_view_details)
            .setOnMenuItemClickListener(DocumentMenuClickListener(this))

        // A currentFolderId of 0 means no folder was requested, so the view model keeps its default
        // directory.
        if (currentFolderId != 0L) {
            lifecycleScope.launch {
                viewModel.setRequestedDirectoryId(currentFolderId)
            }
        }
        // With the shared menu enabled, the query is cleared and the class name is shown.
        // Otherwise the timezone's name becomes the query and the organization's name, or an empty
        // string, is shown.
        if (AppUtils.booleanValueOrFalse(sharedMenuViewModel.isSharedMenuEnabled.value)) {
            viewModel.searchQueryState.value = ""
            viewModel.searchTextState.value =
                viewModel.classes.value.content.className
        } else {
            viewModel.searchQueryState.value =
                (viewModel.organizationTimezone.value)?.name
            viewModel.searchTextState.value =
                (viewModel.organizationState.value)?.name ?: ""
        }
        // Each emission replaces the previous collector, which runs in the view's lifecycleScope
        // and so ends with the view.
        viewModel.requestedDirectoryId.observe(viewLifecycleOwner) {
            requestedDirectoryJob?.cancel()
            requestedDirectoryJob = viewLifecycleOwner.lifecycleScope.launch {
                viewModel.requestedDirectoryIdState.collect {
                    AppLogger.logBreadcrumb(it.toString())
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops the handling of an older breadcrumb list as soon as a newer one
            // arrives, so the bar shows only the newest path.
            viewModel.breadcrumbState.collectLatest {
                AppLogger.logBreadcrumb(it.toString())
                binding.breadCrumbView.setBreadCrumbList(it.toMutableList())
            }
        }
        viewModel.currentFolder.observe(viewLifecycleOwner) {
            // Rebuilding the breadcrumbs here keeps the bar in step with the listed folder; the
            // result returns through breadcrumbState above.
            adapter.submitList(it.documents)
            viewModel.reloadBreadCrumbs()
        }
        viewModel.viewState.observe(viewLifecycleOwner, EventObserver { state ->
            Timber.d("Current state: $state")
            // An error goes into a snackbar while the list has content, and into the title text
            // when the list is empty.
            if (state.isError && !viewModel.isEmpty.value) {
                if (state.label == R.string.error_delete_document) {
                    // For example, a selected folder named Reports yields the delete-error text
                    // built from the folder word and "Reports"; any other mime type uses the file
                    // word.
                    val currentFileName =
                        getString(
                            if (DocumentType.FOLDER.matches(selectedDocument.mimeType)) {
                                R.string.document_folder
                            } else {
                                R.string.document_file
                            }
                        )
                    Timber.d("Current $currentFileName = :$selectedDocument")

                    binding.toolbar.showSnackbar(
                        getString(
                            R.string.error_delete_document,
                            currentFileName,
                            selectedDocument.name
                        ), isError = true, showButton = false, buttonCallback = {}
                    )
                } else {
                    binding.root.showErrorSnackbar(state.label)
                }
            } else if (state.isError && viewModel.isEmpty.value) {
                binding.titleText.text = requireContext().getString(state.label)
            } else {
                // Loading states show no message.
                if (state.isLoading || state.label == R.string.loading_progress) {
                } else {
                    if (state.label == R.string.successful_delete_document) {
                        val currentFileName =
                            getString(
                                if (DocumentType.FOLDER.matches(selectedDocument.mimeType)) {
                                    R.string.document_folder
                                } else {
                                    R.string.document_file
                                }
                            )
                        Timber.d("Current $currentFileName = :$selectedDocument")
                        AppUtils.showMessageSnackbar(
                            binding.toolbar,
                            getString(
                                R.string.successful_delete_document,
                                currentFileName,
                                selectedDocument.name
                            ), isError = false

                        )
                    } else
                        binding.root.showMessage(state.label)
                }
            }
            val folders = viewModel.folders.value
            // The shared menu's loading indicator follows this screen's loading state only while
            // no folder is loaded.
            if (folders == null || folders.isEmpty()) {
                sharedMenuViewModel.updateLoadingState(isLoading = state.isLoading)
            }
        })

        searchItem = binding.toolbar.menu.findItem(R.id.menu_search)
        // The menu item's action view must be a SearchView; any other type makes this cast throw.
        searchView = searchItem.actionView as SearchView
        val manager = requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        // Links the field to the searchable configuration of the hosting activity.
        searchView.setSearchableInfo(manager.getSearchableInfo(requireActivity().componentName))
        searchView.setOnQueryTextListener(documentSearchListener)
        searchItem.setOnActionExpandListener(collapseListener)
    }

    override fun onViewReady() {
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        if (binding.recyclerView.adapter !is DocumentAdapter) {
            binding.recyclerView.adapter = adapter
        }
        // Registered with the view's lifecycle owner, so the callback is removed when the view is
        // destroyed and added again with the next view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (this@DocumentsFragment::searchView.isInitialized) {
                    if (this@DocumentsFragment::searchItem.isInitialized) {
                        // An open search is collapsed before going up, which also resets the query
                        // through collapseListener.
                        if (searchItem.isActionViewExpanded) {
                            searchItem.collapseActionView()
                        }
                    }
                }
                viewModel.goBack()
            }
        })
        // Same steps as the back callback, so the on-screen button and the system key behave
        // alike.
        binding.backButton.setOnClickListener {
            if (this@DocumentsFragment::searchView.isInitialized) {
                if (this@DocumentsFragment::searchItem.isInitialized) {
                    if (searchItem.isActionViewExpanded) {
                        searchItem.collapseActionView()
                    }
                }
            }
            viewModel.goBack()
        }
        binding.titleText.setOnClickListener(app.attachments4.ToolbarClickListener(2, this))
        binding.breadCrumbView.setListener(object : BreadCrumbView.Listener {
            override fun onCrumbClick(crumb: BreadCrumb) {
                // A tag that is not a Long gives null, which matches no folder, so the click does
                // nothing.
                val viewCurrent = crumb.tag as? Long
                viewModel.folders.value.find {
                    viewCurrent != null && it.folderId == viewCurrent
                }?.let { foldedViewItem ->
                    lifecycleScope.launch { viewModel.openFromStack(foldedViewItem) }
                }
            }
        })
    }

    override fun getViewModel(): BaseNavigationViewModel {
        return viewModel
    }

    /**
     * A getter builds a new listener object on each access; initViews reads it once.
     */
    private val collapseListener: MenuItem.OnActionExpandListener
        get() = object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // Collapsing the search view resets the search by sending an empty query.
                viewModel.onSearchPressed("")
                return true
            }
        }

    private val documentSearchListener: SearchView.OnQueryTextListener
        get() = object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // Typing alone does not search; only a submitted query reaches the view model.
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                // Focus is cleared before the search starts.
                searchView.clearFocus()
                viewModel.onSearchPressed(query)
                return true
            }
        }


    val documentClickListener: (option: DocumentOptionsAction) -> Unit =
            { action: DocumentOptionsAction ->
                selectedDocument = action.options

                when (action) {
                    is DocumentOptionsAction.DownloadDocument -> {
                        // The status observer is set before the download begins, so the download's
                        // progress goes to this fragment.
                        downloadFileManager.setStatusObserver(requireContext(), DownloadStatusObserver2(this))
                        downloadFileManager.download(
                            requireContext(), sanitizeFileName(selectedDocument.name),
                            selectedDocument.url
                        )
                        lifecycleScope.launch {
                            // downloadStarted runs in the fragment's lifecycleScope, not the
                            // view's, so it is not cancelled when the view is torn down.
                            downloadStarted(this@DocumentsFragment)
                        }
                    }
                    is DocumentOptionsAction.OpenDocumentDetail -> {
                        // The details screen gets the document id as a string.
                        viewModel.navigate(DocumentDetailsNavAction(action.options.id.toString()))
                    }
                    else -> {
                    }
                }
            }
}
