/*
 * Shows one attachment in an expandable row. setAttachment, or setVariable, stores the item, sets
 * a dirty bit and requests a rebind. executeBindings later takes the bits and clears them under
 * the lock. It writes the file name to the text and to the icon's description, and puts either the
 * image url or the documents drawable into the icon.
 */
package app.webview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.attachments.AttachmentUI
import app.bindingadapters.ViewBindingAdapters
import app.attachments.FileType
import com.branelor.sciotovalleyoh.R

/**
 * Binds one row of an expandable attachment list (expandable_attachment_item): the image preview
 * (images) or the document icon (other files), and the file name.
 */
class ExpandableAttachmentItemBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : ViewDataBinding(component, view, 0) {
    val rootLayout: LinearLayout = os[0] as LinearLayout
    val iconView: ImageView = os[1] as ImageView
    val fileNameView: TextView = os[2] as TextView

    var attachment: AttachmentUI? = null
        private set

    /**
     * Bit 1 means the attachment changed and bit 2 means a full rebind; the -1 start value is
     * replaced by 2 when the init block calls invalidateAll.
     */
    private var dirtyFlags = -1L

    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null))

    fun setAttachment(value: AttachmentUI?) {
        attachment = value
        synchronized(this) { dirtyFlags = dirtyFlags or 1 }
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Matches on the value's type, not on variableId, so any AttachmentUI is taken, while null
        // or any other value returns false and leaves the row as it is.
        if (value is AttachmentUI) {
            setAttachment(value)
            return true
        }
        return false
    }

    override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val tempDirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
            tempDirtyFlags
        }
        // 0x3 covers both bits, so a first bind (2) and a new attachment (1) both rewrite the
        // whole row.
        if (dirtyFlags and 0x3L != 0L) {
            val item = attachment
            fileNameView.text = item?.fileName
            iconView.contentDescription = item?.fileName
            if (item != null && item.fileType == FileType.IMAGE) {
                ViewBindingAdapters.loadImage(iconView, item.url)
            } else {
                iconView.setImageResource(R.drawable.ic_documents)
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 0x2L }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, sender: Any?, fieldId: Int): Boolean = false

    init {
        rootLayout.tag = null
        iconView.tag = null
        fileNameView.tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ExpandableAttachmentItemBinding {
            // Inflating unattached makes inflate return the row's own root, which the binding
            // maps; the row is added to the parent afterwards, and only when asked.
            val view = inflater.inflate(R.layout.expandable_attachment_item, parent, false)
            if (attachToParent) parent?.addView(view)
            return ExpandableAttachmentItemBinding(view, null)
        }
    }
}
