/*
 * Binds a document-list row to a DocumentFile and a DocumentsListViewModel. Each setter stores its
 * value, ORs a bit into dirtyFlags and requests a rebind. executeBindings uses the bits to set the
 * title, size subtitle, icon, divider and open-button visibility. Nothing is observed, so only
 * setter calls and invalidateAll cause updates. The constructor maps six views, and init clears
 * their tags and schedules a full bind.
 */
package app.databinding

import com.branelor.sciotovalleyoh.BR
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.bindingadapters.ViewBindingAdapters
import app.di.providers3.DocumentsListViewModel
import app.di.providers3.setDocumentIcon
import com.branelor.materials.documents.ui.models.DocumentType
import app.bindingadapters.TextBindingAdapter
import com.branelor.materials.documents.ui.models.DocumentFile
import com.branelor.sciotovalleyoh.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import java.util.Locale

class DocumentFileBinding2 private constructor(
    bindingComponent: androidx.databinding.DataBindingComponent?,
    rootView: View,
    views: Array<out Any?>
) :
    DocumentFileItemBinding(bindingComponent, rootView,
        views[3] as MaterialButton,
        views[2] as AppCompatImageView,
        views[4] as MaterialTextView,
        views[5] as MaterialTextView,
        views[1] as View
    ) {
    // bit 0: file, bit 1: item view model, bit 2: full rebind
    var dirtyFlags = -1L

    constructor(rootView: View, bindingComponent: androidx.databinding.DataBindingComponent?) : this(
        bindingComponent,
        rootView,
        ViewDataBinding.mapBindings(bindingComponent, rootView, 6, null, null)
    )

    init {
        openButton.tag = null
        fileIcon.tag = null
        (views[0] as ConstraintLayout).tag = null
        subtitleView.tag = null
        titleView.tag = null
        divider.tag = null
        rootView.setTag(R.id.dataBinding, this)
        invalidateAll()
    }
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags != 0L) {
                true
            } else false
        }
    }
    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 4L }
        requestRebind()
    }
    /**
     * No observables are registered, so every field change is declined.
     */
    override fun onFieldChange(localFieldId: Int, newValue: Any?, fieldId: Int): Boolean {
        return false
    }
    override fun setDocumentFile(file: DocumentFile?) {
        mDocumentFile = file
        synchronized(this) { dirtyFlags = dirtyFlags or 1L }
        notifyPropertyChanged(BR.documentFile)
        requestRebind()
    }
    override fun setItemViewModel(itemViewModel: DocumentsListViewModel?) {
        mItemViewModel = itemViewModel
        synchronized(this) { dirtyFlags = dirtyFlags or 2L }
        notifyPropertyChanged(BR.itemViewModel)
        requestRebind()
    }
    override fun executeBindings() {
        var l2 = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        val file = mDocumentFile
        val itemViewModel = mItemViewModel
        var dividerVisible = false
        var fileFileExtension: String? = null
        var childFile = false
        var openButtonVisible = false
        var fileSizeVisible = false
        var fileName: String? = null
        var fileSize: String? = null
        // 0x7 is any of the file, view-model or full-rebind bits. l1 narrows this to file or full
        // rebind, the only bits that reread name, size and the child flag.
        if ((l2 and 0x7L) != 0L) {
            val l1 = l2 and 0x5L
            if (l1 != 0L) {
                if (file != null) {
                    fileName = file.name
                    childFile = file.childFile
                    fileSize = file.fileSize
                }
                // records the child/non-child branch in the dirty bits
                l2 = if (childFile) l2 or 0x10L else l2 or 0x8L
            }
            if (file != null) {
                fileFileExtension = file.fileExtension
            }
            if (itemViewModel != null) {
                // Needs a non-null extension whenever a view model is set, or this throws
                // NullPointerException. Examples: "PDF" shows the button; "HTML" lowercases to
                // "html", which contains "htm", and hides it; "Link" hides it. With no view model
                // the button stays hidden.
                val extension = fileFileExtension!!
                openButtonVisible = if (!extension.lowercase(Locale.ROOT).contains("htm", ignoreCase = false)) {
                    extension.lowercase(Locale.ROOT) != "link"
                } else {
                    false
                }
            }
            // The size subtitle is hidden when DocumentType.LINK reports the extension as the same
            // or a related type. This also needs a non-null extension.
            if ((l2 and 0x5L) != 0L) {
                val linkType = DocumentType.LINK
                val type = fileFileExtension!!
                fileSizeVisible = !(linkType.isSameType(type) || linkType.isRelatedType(type))
            }
        }
        // parentFolder is read only when this pass recorded the child branch, bit 0x10; otherwise
        // it is false.
        val parentFolder = if ((l2 and 0x10L) != 0L && file != null) file.parentFolder else false
        val l = l2 and 0x5L
        // The divider therefore shows only for a child file whose parentFolder is true. A null
        // file gives false.
        if (l != 0L && childFile) {
            dividerVisible = parentFolder
        }
        // The open button also depends on the view model, so any dirty bit updates it. The views
        // below change only when the file bit or a full rebind is pending.
        if ((l2 and 0x7L) != 0L) {
            ViewBindingAdapters.setVisible(openButton, openButtonVisible)
        }
        if (l != 0L) {
            setDocumentIcon(fileIcon, fileFileExtension)
            TextBindingAdapter.setText(subtitleView, fileSize)
            ViewBindingAdapters.setVisible(subtitleView, fileSizeVisible)
            TextBindingAdapter.setText(titleView, fileName)
            ViewBindingAdapters.setVisible(divider, dividerVisible)
        }
    }

    /**
     * Accepts BR.documentFile and BR.itemViewModel and returns false for any other id.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            BR.documentFile -> setDocumentFile(variable as DocumentFile?)
            BR.itemViewModel -> setItemViewModel(variable as DocumentsListViewModel?)
            else -> variableSet = false
        }
        return variableSet
    }
}
