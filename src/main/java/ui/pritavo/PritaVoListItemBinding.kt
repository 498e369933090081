package ui.pritavo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import com.branelor.core_ui.customviews.ExpandableTextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.branelor.sciotovalleyoh.R
import submissions.PritaVoUI

/**
 * Base of one submission-history row (submission_history_list_item): the late chip, the
 * message's attachments, the status icon and text, author, date and content. PritaVoItemBinding
 * binds them from a PritaVoUI; PritaVoAdapter sets the status icon and text itself.
 */
abstract class PritaVoListItemBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val lateIndicator: Chip,
    @JvmField val attachmentList: ExpandableAttachmentList,
    @JvmField val statusIcon: ImageView,
    @JvmField val tvCreatedAt: TextView,
    @JvmField val tvAuthor: TextView,
    @JvmField val statusText: TextView,
    @JvmField val tvContent: ExpandableTextView
) : ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    protected var pritaVo: PritaVoUI? = null

    /** The entry's attachments, which the show-more button expands. */
    val etlAttachments: ExpandableAttachmentList
        get() = attachmentList

    /** The show-more button of the entry's attachments (checked while expanded). */
    val expandButton: MaterialButton
        get() = ViewCompat.requireViewById(root, R.id.expand_button)

    /** The adapter sets the show-more action on the same button. */
    val actionButton: MaterialButton
        get() = expandButton

    /** The entry's menu button. */
    val menuButton: View
        get() = ViewCompat.requireViewById(root, R.id.menu_button)

    abstract fun setPritaVo(pritaVo: PritaVoUI?)

    /** The row's entry; the adapter sets it under this name. */
    var pritaVoUI: PritaVoUI?
        get() = pritaVo
        set(value) = setPritaVo(value)

    /** The layout's one variable, the history entry. */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variable is PritaVoUI) {
            setPritaVo(variable)
            return true
        }
        return false
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): PritaVoListItemBinding =
            DataBindingUtil.inflate(inflater, R.layout.submission_history_list_item, root, attachToRoot)
    }
}
