package ui.pritavo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import com.branelor.core_ui.customviews.ExpandableTextView
import com.google.android.material.chip.Chip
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
