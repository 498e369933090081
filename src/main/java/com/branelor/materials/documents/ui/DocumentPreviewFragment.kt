/*
 * Shows one document passed in through navigation arguments. Audio and video play in a VideoView;
 * every other type loads in a WebView whose client handles pages that fail to render or fail to
 * load. Menu and sheet actions come back through actionHandler, which stores the chosen document
 * and then opens its details or starts a download. View-model states become snackbars. The delete
 * message reads selectedDocument, so an action must have set it before that state arrives.
 */
package com.branelor.materials.documents.ui

import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.MediaController
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import documents.DocumentOptionsAction
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.core_ui.ViewState
import com.branelor.materials.documents.ui.models.DocumentOptions
import com.branelor.sciotovalleyoh.R
import app.common.EventObserver
import app.databinding.DocumentViewerBinding
import app.di.providers3.ActionDocumentPreviewFragmentToDocumentDetailsFragment as ActionDocumentPreviewToDocumentDetails
import app.di.providers3.DocumentOptionsMenuListener
import app.di.providers3.DocumentPreviewFragmentArgs
import app.di.providers3.DocumentPreviewViewModel
import app.di.providers3.DownloadStatusObserver
import com.branelor.materials.documents.ui.models.DocumentType
import files.DownloadFileManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.tracking.BaseNavigationViewModel
import app.util.AppUtils.Companion.isNullOrZero
import utils.sanitizeFileName
import app.util.AppUtils.Companion.showErrorSnackbar
import utils.showMessage
import utils.showMessageSnackbar

class DocumentPreviewFragment : BaseFragmentVM<DocumentViewerBinding>() {

    /**
     * May hold no document; the code below falls back when it is null.
     */
    val navArgs: DocumentPreviewFragmentArgs by navArgs()
    /**
     * Scoped to this fragment and built by the fragment's factory; getViewModel hands the same
     * instance to the base class.
     */
    val documentViewModel: DocumentPreviewViewModel by viewModels({ this }) { viewModelFactory }

    @Inject
    lateinit var downloadFileManager: DownloadFileManager

    /**
     * Set only by actionHandler. Reading it before any action has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedDocument: DocumentOptions

    /**
     * Each action stores its options first, so a later delete message names the document that was
     * acted on.
     */
    val actionHandler: (DocumentOptionsAction) -> Unit =
        { action ->
            selectedDocument = action.options
            when (action) {
                is DocumentOptionsAction.OpenDocumentDetail -> {
                    // The id is converted to a string because the navigation action takes a string
                    // argument.
                    documentViewModel.navigate(
                        ActionDocumentPreviewToDocumentDetails(action.options.id.toString())
                    )
                }
                is DocumentOptionsAction.DownloadDocument -> {
                    // Called before download, with an observer built from this fragment; onDestroy
                    // makes the matching stopDownload call.
                    downloadFileManager.startDownload(
                        requireContext(),
                        DownloadStatusObserver(this@DocumentPreviewFragment)
                    )
                    // The name is sanitized before it is used as the file name; the URL comes from
                    // the same selected document.
                    downloadFileManager.download(
                        requireContext(),
                        sanitizeFileName(selectedDocument.name),
                        selectedDocument.url
                    )

                    lifecycleScope.launch { }
                }
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with startDownload in actionHandler.
        downloadFileManager.stopDownload(requireActivity())
    }

    override fun initViews() {
        binding.documentOptions = navArgs.document
        // With no document, the UNDEFINED type's string is used, so the type checks still get a
        // non-null value.
        val mimeType = navArgs.document?.mimeType ?: DocumentType.UNDEFINED.toString()
        val isMediaType = DocumentType.VIDEO.matches(mimeType) || DocumentType.AUDIO.matches(mimeType)
        // In the media branch the web view and progress bar are hidden, and the VideoView streams
        // the document URL directly.
        if (isMediaType) {
            binding.webViewClient = object : WebViewClient() {}
            binding.webView.setVisibility(View.GONE)
            binding.progressBar.setVisibility(View.GONE)
            binding.videoView.setVideoURI(Uri.parse(navArgs.document?.url))
            // The controller is anchored to the video view and drives it, giving playback
            // controls; playback starts right away.
            val mediaController = MediaController(context)
            mediaController.setAnchorView(binding.videoView)
            mediaController.setMediaPlayer(binding.videoView)
            binding.videoView.setMediaController(mediaController)
            binding.videoView.showContextMenu()
            binding.videoView.start()
        } else {
            // The progress bar stays visible until the client below reports that the page finished
            // or hit an error.
            binding.videoView.setVisibility(View.GONE)
            binding.webViewClient = object : WebViewClient() {
                // This flag belongs to this client instance, so each initViews call allows one
                // reload again.
                private var hasReloaded = false

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    binding.progressBar.setVisibility(View.GONE)
                    val mimeType =
                        navArgs.document?.mimeType ?: DocumentType.UNDEFINED.toString()
                    // A null view or a content height of 0 both count as not rendered. For
                    // example, a PDF that finishes at height 0 is reloaded; if it finishes at 0
                    // again, the error is shown.
                    val isNotRendering =
                        (view?.contentHeight).isNullOrZero()
                    // Only PDFs are checked; other types with zero height are left as they are.
                    val isPdf = DocumentType.PDF.matches(mimeType)
                    if (isNotRendering && isPdf) {
                        // The first failure reloads the page; a second failure shows the broken
                        // link message.
                        if (!hasReloaded) {
                            // A reload fires onPageFinished again, so it is only attempted once.
                            hasReloaded = true
                            view?.reload()
                        } else {
                            binding.root.showErrorSnackbar(R.string.error_broken_link)
                            binding.contentLayout.setVisibility(View.VISIBLE)
                        }
                    }
                }

                // This overload also fires for failed subresources, so any failed request hides
                // the whole page and shows the broken-link message.
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    view?.setVisibility(View.GONE)
                    binding.viewModel = binding.viewModel
                    binding.progressBar.setVisibility(View.GONE)
                    binding.root.showErrorSnackbar(R.string.error_broken_link)
                    binding.contentLayout.setVisibility(View.VISIBLE)
                }
            }
        }

        // Clicks go through the back-press dispatcher; if the fragment is not attached, nothing
        // happens.
        binding.toolbar.setOnClickListener {
            activity
                ?.onBackPressedDispatcher
                ?.onBackPressed()
        }

        // The overflow item's listener is built from this fragment.
        binding.toolbar.menu.findItem(R.id.menu_more)
            .setOnMenuItemClickListener(DocumentOptionsMenuListener(this))

        // States are observed on the view lifecycle. Loading states, and states labeled as
        // loading, show nothing.
        documentViewModel.stateLiveData.observe(
            viewLifecycleOwner,
            EventObserver { state: ViewState ->
                if (!state.isLoading && state.label != R.string.loading_progress) {
                    // The delete message is filled with "folder" or "file", chosen from
                    // selectedDocument's MIME type, followed by its name.
                    if (state.label == R.string.successful_delete_document) {
                        binding.toolbar.showMessageSnackbar(
                            getString(
                                R.string.successful_delete_document,
                                if (DocumentType.FOLDER.matches(selectedDocument.mimeType)) {
                                    getString(R.string.document_folder)
                                } else {
                                    getString(R.string.document_file)
                                },
                                selectedDocument.name
                            )
                        )
                    } else {
                        // Any other label is shown as a plain message.
                        binding.root.showMessage(state.label)
                    }
                }
            }
        )
    }

    override fun getViewModel(): BaseNavigationViewModel {
        return documentViewModel
    }

    override fun getLayoutResId(): Int {
        return R.layout.document_preview_fragment
    }
}
