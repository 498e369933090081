/*
 * Fills a question item's header, text views and points label from a QuestionUI and a question
 * number. setItem sets bit 1, setQuestionNumber sets bit 2 and invalidateAll sets bit 4; each then
 * requests a rebind. executeBindings reads the item's title, description and points only when bit
 * 1 or bit 4 is set. It rebuilds the "position/total" header on any change. By this code,
 * titleView shows the item's description, statusView shows its title and descriptionView shows its
 * points.
 */
package app.bindings2

import com.branelor.sciotovalleyoh.BR
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.core.content.ContextCompat
import com.branelor.sciotovalleyoh.R
import com.google.android.material.textview.MaterialTextView
import question.ui.QuestionUI
import app.bindingadapters.TextBindingAdapter
import app.bindingadapters.ViewBindingAdapters

class QuestionHeaderBindingImpl private constructor(
    view: View,
    bindingComponent: DataBindingComponent?,
    os: Array<Any?>
) : QuestionItemBinding(
    bindingComponent,
    view,
    os[0] as ConstraintLayout,
    os[4] as MaterialTextView,
    os[2] as MaterialTextView,
    os[1] as MaterialTextView,
    os[3] as MaterialTextView
) {
    // 1 = item, 2 = questionNumber, 4 = rebind everything
    var dirtyFlags = -1L

    /**
     * Clears the tags of the five tagged views, registers this binding on the root, and requests
     * the first full pass. Slot 5 is read into a local only.
     */
    init {
        val divider = os[5] as View
        root.tag = null
        titleView.tag = null
        descriptionView.tag = null
        headerView.tag = null
        statusView.tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Maps six views: five tagged ones plus the divider, which is located by id through
     * sViewsWithIds.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        view,
        bindingComponent,
        ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds)
    )

    /**
     * Nothing observable is registered by this binding, so no field change ever triggers a rebind.
     */
    override fun onFieldChange(fieldId: Int, observed: Any?, changeType: Int): Boolean {
        return false
    }

    override fun setItem(item: QuestionUI?) {
        this.item = item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(BR.item)
        requestRebind()
    }

    override fun setQuestionNumber(questionNumber: Int?) {
        this.questionNumber = questionNumber
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(BR.questionNumber)
        requestRebind()
    }

    override fun executeBindings() {
        val flags: Long
        val title: String?
        val points: String?
        val description: String?
        val position: String?
        val total: Int
        val descriptionVisible: Boolean
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        val questionUI = item
        val number = questionNumber
        val changedFlags = flags and 7L
        if (changedFlags != 0L) {
            // Item fields are read only under mask 5 (item changed or full rebind). A change of
            // questionNumber alone leaves them null, and the block at the mask-5 check below is
            // then skipped too.
            if (flags and 5 != 0L) {
                if (questionUI != null) {
                    title = questionUI.title
                    description = questionUI.description
                    points = questionUI.points
                } else {
                    title = null
                    description = null
                    points = null
                }
                // Only an empty, non-null description hides the view. For example, "" gives false
                // and null gives true.
                descriptionVisible = !(description != null && description.isEmpty())
            } else {
                descriptionVisible = false
                description = null
                title = null
                points = null
            }
            if (questionUI != null) {
                position = questionUI.position
            } else {
                position = null
            }
            // safeUnbox turns a null question number into 0.
            total = ViewDataBinding.safeUnbox(number)
        } else {
            descriptionVisible = false
            description = null
            title = null
            points = null
            position = null
            total = 0
        }
        if (flags and 5 != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                titleView.contentDescription = description
                statusView.contentDescription = title
            }
            ViewBindingAdapters.setVisible(titleView, descriptionVisible)
            TextBindingAdapter.setText(titleView, description)
            val textView: MaterialTextView = descriptionView
            // points must be a non-null numeric string. Its integer value selects the plural form
            // and the string itself fills the placeholder, so "5" gives quantity 5 with argument
            // "5". An empty string clears the text.
            if (points!!.isNotEmpty()) {
                textView.text = textView.resources.getQuantityString(
                    R.plurals.points,
                    points.toInt(),
                    points
                )
            } else {
                textView.text = ""
            }
            TextBindingAdapter.setText(statusView, title)
        }
        if (changedFlags != 0L) {
            val textView2: MaterialTextView = headerView
            // position is zero-based text and is shown plus one: position "2" with total 10
            // formats question_header with "3" and "10". Because this runs on any change, position
            // must be non-null and numeric.
            val header = textView2.resources.getString(
                R.string.question_header,
                StringBuilder().append(position!!.toInt() + 1).append("").toString(),
                StringBuilder().append(total).append("").toString()
            )
            val spannableStringBuilder = SpannableStringBuilder(header)
            val str = spannableStringBuilder.toString()
            // Only the part before the slash gets the highlighted style
            val slashIndex: Int = str.indexOf("/", 0, false)
            // Three spans cover [0, slashIndex): a text appearance, a color and StyleSpan(1),
            // which is bold. Flag 33 is SPAN_EXCLUSIVE_INCLUSIVE, and the formatted header must
            // contain a slash.
            spannableStringBuilder.setSpan(
                TextAppearanceSpan(
                    textView2.context,
                    R.style.TextAppearance_Branelor_Subtitle2
                ), 0, slashIndex, 33
            )
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        textView2.context,
                        R.color.purple50
                    )
                ), 0, slashIndex, 33
            )
            spannableStringBuilder.setSpan(StyleSpan(1), 0, slashIndex, 33)
            // The view's color list is captured before the spanned text is assigned and reapplied
            // right after it.
            val textColors = textView2.textColors
            textView2.text = spannableStringBuilder
            textView2.setTextColor(textColors)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * Maps the divider's id to array slot 5, so mapBindings places it where init reads it.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.v_divider, 5)
        }
    }

    /**
     * Returns false for any variable id other than item and questionNumber, leaving the binding
     * unchanged.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            BR.item -> setItem(variable as QuestionUI?)
            BR.questionNumber -> setQuestionNumber(variable as Int?)
            else -> variableSet = false
        }
        return variableSet
    }
}
