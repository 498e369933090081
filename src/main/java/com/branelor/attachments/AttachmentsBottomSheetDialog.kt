/*
 * A bottom sheet where the user adds images, videos or documents as attachments and where links
 * already chosen are carried in. Each picked file comes back through onActivityResult and is
 * checked by validateFile for type and size. If valid, it is opened as a stream on the IO
 * dispatcher and handed to viewModel.uploadAttachment on the main thread. Limits and initial
 * selections travel in the arguments Bundle that newInstance builds and onViewCreated reads back,
 * while LiveData observers keep the max-reached flags, messages and loading state in step. When
 * the view is destroyed, the view model's current attachment and link values go back to the
 * caller's listeners.
 */
package com.branelor.attachments

import android.app.Activity.RESULT_OK
import android.content.Intent
import com.branelor.image_editor.ImageEditorActivity
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.attachments4.ActionClickListener
import app.attachments4.Link2 as AttachmentLink
import app.attachments4.AttachmentsDialogViewModel
import app.attachments4.DocumentAttachment
import app.attachments4.ActionClickListener2 as PickVideosClickListener
import app.attachments4.ToolbarClickListener
import app.attachments4.VideoAttachment
import app.attachments4.ViewClickListener
import app.main.listeners.DispatchingObserver
import app.schools.LiveDataObserver
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.core_ui.BaseBottomSheetDialogVM
import com.branelor.sciotovalleyoh.R
import app.webview.AttachmentsBottomSheetBinding
import app.attachments.FileType
import app.ui.sections.ClickHandler as ViewLinksClickListener
import app.imageeditor.ImageEdit
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.pritavo.ActionClickListener as ViewDocumentsClickListener
import app.util.AppUtils
import app.util.AppUtils.Companion.booleanValueOrFalse
import app.util.AppUtils.Companion.getPicturesDirectoryPath

/**
 * The caller gets results only through the two listener fields, which newInstance assigns directly
 * rather than through the arguments Bundle.
 */
class AttachmentsBottomSheetDialog :
    BaseBottomSheetDialogVM<AttachmentsBottomSheetBinding>() {

    /**
     * Called from onDestroyView with viewModel.newAttachmentData.value, which may be null when
     * nothing was uploaded.
     */
    lateinit var attachmentListener: (Attachment?) -> Unit
    lateinit var linkListener: (AttachmentLink?) -> Unit
    /**
     * Assigned in onCreateView; setLoading and the message calls in onActivityResult read it, so
     * they must not run before the view exists.
     */
    lateinit var binding: AttachmentsBottomSheetBinding
    /**
     * Scoped to this fragment by viewModels and built from viewModelFactory, so the state survives
     * a configuration change along with the fragment.
     */
    val viewModel by viewModels<AttachmentsDialogViewModel> { viewModelFactory }

    companion object {
        /**
         * The three request codes tell the results apart in onActivityResult and must stay
         * distinct from one another.
         */
        private const val CAMERA_REQUEST_CODE = 1234
        private const val DOCUMENTS_REQUEST_CODE = 3344
        private const val VIDEOS_REQUEST_CODE = 4321
        /**
         * Extra key under which the image editor returns its list of ImageEdit results.
         */
        private const val IMAGES = "images"
        /**
         * Argument keys written by newInstance and read in onViewCreated; renaming a key on only
         * one side leaves that value at its default of null, false or 0.
         */
        private const val ATTACHMENTS_LIST = "attachmentsList"
        private const val LINKS_LIST = "linksList"
        private const val SECTION_NAME = "sectionName"
        private const val HIDE_LINKS = "hideLinks"
        private const val SHOW_VIDEO = "showVideo"
        private const val IMAGES_LIMIT = "imagesLimit"
        private const val DOCUMENTS_LIMIT = "documentsLimit"

        /**
         * Builds and shows the dialog at once and returns nothing. Both limits default to 0 and
         * become viewModel.imageCount and documentCount, and both lists are stored as parcelable
         * array lists.
         */
        fun newInstance(
            fragmentManager: FragmentManager,
            attachmentList: ArrayList<Attachment> = arrayListOf(),
            linkList: ArrayList<AttachmentLink> = arrayListOf(),
            sectionName: String,
            attachmentListener: (Attachment?) -> Unit,
            linkListener: (AttachmentLink?) -> Unit = {},
            imagesLimit: Int = 0,
            documentsLimit: Int = 0,
        ) {
            AttachmentsBottomSheetDialog().also {
                it.attachmentListener = attachmentListener
                it.linkListener = linkListener
                it.arguments = Bundle().apply {
                    putParcelableArrayList(
                        ATTACHMENTS_LIST,
                        attachmentList
                    )
                    putParcelableArrayList(LINKS_LIST, linkList)
                    putString(SECTION_NAME, sectionName)
                    // HIDE_LINKS and SHOW_VIDEO are always written as false here, so canAttach and
                    // hasPhotos always start false.
                    putBoolean(HIDE_LINKS, false)
                    putBoolean(SHOW_VIDEO, false)
                    putInt(IMAGES_LIMIT, imagesLimit)
                    putInt(DOCUMENTS_LIMIT, documentsLimit)
                }
                // The fragment tag is the literal text javaClass, so every instance shown this way
                // carries the same tag.
                it.show(fragmentManager, "javaClass")
            }
        }
    }

    /**
     * A result other than RESULT_OK, such as a cancelled picker, is ignored without any message.
     * The stream opened in each branch is passed to uploadAttachment and is not closed in this
     * class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                CAMERA_REQUEST_CODE -> {
                    val resultList =
                        data?.getParcelableArrayListExtra<ImageEdit>(IMAGES)
                    // The result list is null when data or the extra is missing; only the first
                    // edited image is uploaded, and any further ones are ignored.
                    if (booleanValueOrFalse(resultList?.isNotEmpty())) {
                        resultList?.firstOrNull()?.also { selectedImage ->
                            if (validateFile(selectedImage.uri)) {
                                setLoading(false)
                                // The content resolver is read on Dispatchers.IO, and the nested
                                // launch switches to Main for the upload as a child of
                                // lifecycleScope, so both are cancelled with the lifecycle.
                                lifecycleScope.launch(Dispatchers.IO) {
                                    val selectedImageInputFileStream =
                                        requireActivity().contentResolver.openInputStream(
                                            selectedImage.uri
                                        )
                                    val selectedImageName = if (selectedImage.uri.scheme == "file") {
                                        selectedImage.uri.lastPathSegment.orEmpty()
                                    } else {
                                        getFileName(selectedImage.uri)
                                    }
                                    launch(Dispatchers.Main) {
                                        viewModel.uploadAttachment(
                                            inputStream = selectedImageInputFileStream,
                                            saveDirectory = getPicturesDirectoryPath(),
                                            attachment = selectedImage,
                                            fileName = selectedImageName
                                        )
                                    }
                                }
                            } else {
                                setLoading(false)
                            }
                        }
                    } else {
                        AppUtils.showMessage(
                            binding.root,
                            R.string.error_message,
                            isError = true
                        )
                    }
                }
                VIDEOS_REQUEST_CODE -> {
                    // The video picker returns one Uri in data.data, which is wrapped as a
                    // VideoAttachment; getFileName queries the resolver twice here, once for the
                    // attachment and once for fileName.
                    data?.data?.also {
                        if (validateFile(it)) {
                            setLoading(false)
                            lifecycleScope.launch(Dispatchers.IO) {
                                val selectedImageInputFileStream =
                                    requireActivity().contentResolver.openInputStream(
                                        it
                                    )
                                launch(Dispatchers.Main) {
                                    viewModel.uploadAttachment(
                                        inputStream = selectedImageInputFileStream,
                                        saveDirectory = getPicturesDirectoryPath(),
                                        attachment = VideoAttachment(it, getFileName(it)),
                                        fileName = getFileName(it)
                                    )
                                }
                            }
                        } else {
                            setLoading(false)
                        }
                    }
                }
                DOCUMENTS_REQUEST_CODE -> {
                    // The document name is read once before validation and reused for the
                    // DocumentAttachment, although fileName below queries it again.
                    data?.also { single ->
                        single.data?.also { uri ->
                            val fileName = getFileName(uri)
                            if (validateFile(uri)) {
                                setLoading(false)
                                lifecycleScope.launch(Dispatchers.IO) {
                                    val selectedImageInputFileStream =
                                        requireActivity().contentResolver.openInputStream(
                                            uri
                                        )
                                    launch(Dispatchers.Main) {
                                        viewModel.uploadAttachment(
                                            inputStream = selectedImageInputFileStream,
                                            saveDirectory = getPicturesDirectoryPath(),
                                            attachment = DocumentAttachment(uri, fileName),
                                            fileName = getFileName(uri)
                                        )
                                    }
                                }
                            } else {
                                setLoading(false)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = AttachmentsBottomSheetBinding.inflate(
            LayoutInflater.from(requireContext())
        )
        binding.viewModel = viewModel
        // Using the view lifecycle makes the binding's expressions stop observing after
        // onDestroyView, even if the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.actionPickCameraImage.setOnClickListener(ActionClickListener(this, 0))
        binding.actionPickVideos.setOnClickListener(PickVideosClickListener(0, this))
        binding.actionPickDocuments.setOnClickListener(ToolbarClickListener(0, this))
        binding.viewImages.setOnClickListener(ViewClickListener(this, 0))
        binding.viewDocuments.setOnClickListener(ViewDocumentsClickListener(1, this))
        binding.viewLinks.setOnClickListener(ViewLinksClickListener(2, this))

        // Each emission of hasSelectionData recomputes the count message, whatever value it
        // carries.
        viewModel.hasSelectionData.observe(viewLifecycleOwner, Observer {
            viewModel.updateCountMessage()
        })

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing limits read as 0 from getInt.
        viewModel.imageCount = requireArguments().getInt(IMAGES_LIMIT)
        viewModel.documentCount = requireArguments().getInt(DOCUMENTS_LIMIT)

        // Seeds the current attachments and derives the selection flags from them; a missing list
        // leaves the view model's defaults in place.
        requireArguments().getParcelableArrayList<Attachment>(ATTACHMENTS_LIST)
            ?.let {
                viewModel.attachments.value = it
                viewModel.updateSelectionFlags(it)
            }
        requireArguments().getString(SECTION_NAME)?.let {
            viewModel.folderId.value = it
        }
        requireArguments().getParcelableArrayList<AttachmentLink>(LINKS_LIST)?.let {
            viewModel.selectedLinks.value = it
            viewModel.updateMaxReached(it)
        }
        requireArguments().getBoolean(HIDE_LINKS).let {
            viewModel.canAttach.value = it
        }
        requireArguments().getBoolean(HIDE_LINKS).let {
            viewModel.canAttach.value = it
        }
        requireArguments().getBoolean(SHOW_VIDEO).let {
            viewModel.hasPhotos.value = it
        }
        // A true value sets all three flags, while false leaves them alone. A later emission from
        // allImagesData, allDocumentsData or limitReachedData can still set its own flag back to
        // false.
        viewModel.maxReachedData.observe(viewLifecycleOwner, Observer {
            if (it) {
                // set limit reached for all
                viewModel.imagesMaxReached.value = true
                viewModel.documentsMaxReached.value = true
                viewModel.linksMaxReached.value = true
            }
        })
        viewModel.allImagesData.observe(viewLifecycleOwner, Observer {
            // set limit reached for images
            viewModel.imagesMaxReached.value = it
        })
        viewModel.allDocumentsData.observe(viewLifecycleOwner, Observer {
            // set limit reached for documents
            viewModel.documentsMaxReached.value = it
        })
        viewModel.limitReachedData.observe(viewLifecycleOwner, Observer {
            viewModel.linksMaxReached.value = it
        })

        // View model messages are shown on binding.root, while validateFile shows its messages on
        // the dialog window's decor view instead.
        viewModel.errorMessageResData.observe(viewLifecycleOwner, Observer {
            AppUtils.showMessage(binding.root, it, isError = true)
        })
        viewModel.successMessageResData.observe(viewLifecycleOwner, Observer {
            AppUtils.showMessage(binding.root, it, isError = false)
        })
        viewModel.loadingData.observe(viewLifecycleOwner, Observer {
            setLoading(it)
        })
        // while a file uploads, the pick actions and the attach and cancel buttons are disabled
        viewModel.loadingData.observe(viewLifecycleOwner, DispatchingObserver(3, this))
        viewModel.loadingData.observe(viewLifecycleOwner, LiveDataObserver(1, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Results go back to the caller whenever the view is destroyed, whether or not anything
        // was picked. Each listener is invoked only when set, as a recreated dialog has none.
        if (::attachmentListener.isInitialized) attachmentListener.invoke(viewModel.newAttachmentData.value)
        if (::linkListener.isInitialized) linkListener.invoke(viewModel.selectedLinkData.value)
    }

    /**
     * Shows the progress while [loading] and keeps the sheet's actions disabled meanwhile.
     */
    fun setLoading(loading: Boolean) {
        // GONE rather than INVISIBLE, so the progress view takes no space while idle.
        binding.progress.visibility = if (loading) View.VISIBLE else View.GONE
        binding.actionButton.isEnabled = !loading
    }

    /**
     * Opens the image editor to take a photo (openCamera) or to pick images; the edited images come
     * back to onActivityResult under CAMERA_REQUEST_CODE.
     */
    fun openImageEditor(openCamera: Boolean) {
        val intent = Intent(requireContext(), ImageEditorActivity::class.java)
            .putExtra(ImageEditorActivity.OPEN_CAMERA, openCamera)
        // Started from the fragment, so the result returns to this fragment's onActivityResult
        // under CAMERA_REQUEST_CODE.
        startActivityForResult(intent, CAMERA_REQUEST_CODE)
    }

    /**
     * Returns the resolver's DISPLAY_NAME when the query yields a cursor. Otherwise it falls back
     * to the last element of the Uri path, and to an empty string when there is no path.
     */
    fun getFileName(uri: Uri): String {
        val result = requireContext().contentResolver.query(uri, null, null, null, null)
            ?.use {
                val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                it.moveToFirst()
                it.getString(nameIndex)
            }
        // For example, when the query returns null for a Uri with path /storage/a/report.pdf, the
        // result is report.pdf.
        return result ?: uri.path?.let { path ->
            File(path).name
        } ?: ""
    }

    /**
     * Checks the type first and then the size, showing a message and returning false on the first
     * failure. The descriptor opened here is closed on both return paths.
     */
    fun validateFile(uri: Uri): Boolean {
        val assetFileDescriptor = requireContext().contentResolver.openAssetFileDescriptor(
            uri,
            "r"
        )
        // The extension comes from the MIME type when the resolver knows one, so application/pdf
        // gives pdf. An unmapped MIME type yields an empty extension rather than using the URL.
        // With no MIME type at all, it is taken from the URL, so .../clip.mp4 gives mp4.
        val fileExt = requireContext().contentResolver.getType(uri)?.let {
            MimeTypeMap.getSingleton().getExtensionFromMimeType(it) ?: ""
        } ?: MimeTypeMap.getFileExtensionFromUrl(uri.toString())

        // The extension passes if it equals any alias of any FileType, counting only aliases that
        // fromAlias maps to neither LINK nor UNDEFINED. A null extension fails.
        val isFileTypeValid = fileExt?.let { ext ->
            FileType.values().any { type ->
                type.aliases.filter {
                    val aliasType = FileType.fromAlias(it)
                    aliasType != FileType.LINK && aliasType != FileType.UNDEFINED
                }.contains(
                    ext
                )
            }
        } ?: false

        if (!isFileTypeValid) {
            dialog?.window?.decorView?.let {
                AppUtils.showMessage(
                    it,
                    R.string.file_type_not_supported,
                    isError = true
                )
            }
            assetFileDescriptor?.close()
            return false
        }
        // The limit is 200,000,000 bytes, so a 250,000,000-byte file fails. A descriptor that
        // could not be opened also counts as too large.
        val isFileSizeValid = assetFileDescriptor != null && assetFileDescriptor.length <= 200000000
        assetFileDescriptor?.close()
        if (!isFileSizeValid) {
            dialog?.window?.decorView?.let {
                AppUtils.showMessage(
                    it,
                    R.string.file_too_large,
                    isError = true
                )
            }
        }
        // Type validity is already known to be true here, so the result equals isFileSizeValid.
        return isFileTypeValid && isFileSizeValid
    }
}
