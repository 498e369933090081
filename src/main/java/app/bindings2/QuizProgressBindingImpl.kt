/*
 * Drives a quiz progress panel from a total count and a done count. setTotalCount sets bit 1,
 * setDoneCount sets bit 2 and invalidateAll sets bit 4; each requests a rebind. executeBindings
 * unboxes both counts, treating null as 0. It then updates the indicator's max and progress only
 * for their own bits, and on any change rewrites the status sentence and the styled counter. The
 * title and the two buttons are mapped but not written here.
 */
package app.bindings2

import com.branelor.sciotovalleyoh.BR
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.branelor.sciotovalleyoh.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView

class QuizProgressBindingImpl private constructor(
    view: View,
    bindingComponent: DataBindingComponent?,
    os: Array<Any?>
) : ProgressBinding(
    bindingComponent,
    view,
    os[5] as MaterialButton,
    os[6] as MaterialButton,
    os[3] as LinearProgressIndicator,
    os[1] as MaterialTextView,
    os[2] as MaterialTextView
) {
    // 1 = totalCount, 2 = doneCount, 4 = rebind everything
    var dirtyFlags = -1L

    /**
     * Clears the tags of the root frame and the three tagged views, then registers this binding
     * and requests a full first pass.
     */
    init {
        val titleView = os[4] as MaterialTextView
        (os[0] as FrameLayout).tag = null
        progressIndicator.tag = null
        progressDescription.tag = null
        progressCounter.tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Maps seven views: four tagged ones plus the title and the resume and submit buttons, which
     * are found by id through sViewsWithIds.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        view,
        bindingComponent,
        ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds)
    )

    /**
     * No observable is registered, so field changes are never handled.
     */
    override fun onFieldChange(fieldId: Int, observed: Any?, changeType: Int): Boolean {
        return false
    }

    override fun setTotalCount(totalCount: Int?) {
        this.totalCount = totalCount
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(BR.totalCount)
        requestRebind()
    }

    override fun setDoneCount(doneCount: Int?) {
        this.doneCount = doneCount
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(BR.doneCount)
        requestRebind()
    }

    override fun executeBindings() {
        val flags: Long
        val max: Int
        val progress: Int
        val allAnswered: Int
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        val total = totalCount
        val done = doneCount
        val changedFlags = flags and 7L
        if (changedFlags != 0L) {
            val unboxedTotal: Int = ViewDataBinding.safeUnbox(total)
            // Equality is tested on the boxed values, so null total with null done counts as all
            // answered, while null with 0 does not.
            val same: Boolean = total == done
            val unboxedDone: Int = ViewDataBinding.safeUnbox(done)
            // The indicator's max takes totalCount and its progress takes doneCount, and the
            // plural text is formatted with those two in that order ("3/4 questions answered").
            max = unboxedTotal
            progress = unboxedDone
            allAnswered = if (same) 1 else 0
        } else {
            allAnswered = 0
            max = 0
            progress = 0
        }
        // Bits 1 and 4 mean max needs updating; bits 2 and 4 mean progress does.
        if (flags and 5 != 0L) {
            progressIndicator.max = max
        }
        if (flags and 6 != 0L) {
            progressIndicator.setProgress(progress)
        }
        if (changedFlags != 0L) {
            val textView: MaterialTextView = progressDescription
            // Picks all_questions_have_been_answered when the two counts are equal, and
            // some_questions_have_been_left_unanswered otherwise.
            textView.text = if (allAnswered != 0) textView.resources.getText(R.string.all_questions_have_been_answered) else textView.resources.getText(
                R.string.some_questions_have_been_left_unanswered
            )
            val textView2: MaterialTextView = progressCounter
            // max selects the plural form, and the arguments fill the text in the order progress,
            // max.
            val spannableStringBuilder =
                SpannableStringBuilder(textView2.resources.getQuantityString(
                    R.plurals.questions_answered,
                    max, *arrayOf(progress, max)
                ))
            // Length of the leading "progress/max" part
            val length: Int = StringBuilder().append(progress).append('/').append(max).toString().length
            // With progress 3 and max 12 the prefix "3/12" has length 4, so the first four
            // characters get the footnote appearance and bold (flag 33 is
            // SPAN_EXCLUSIVE_INCLUSIVE). The formatted string must begin with that prefix.
            spannableStringBuilder.setSpan(
                TextAppearanceSpan(
                    textView2.context,
                    R.style.TextAppearance_Branelor_FootnoteMedium
                ), 0, length, 33
            )
            spannableStringBuilder.setSpan(StyleSpan(1), 0, length, 33)
            textView2.text = spannableStringBuilder
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Bit 4 satisfies masks 5, 6 and 7, so the next pass rewrites max, progress and both texts.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * Maps the title, resume and submit ids to array slots 4, 5 and 6 for mapBindings.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.tv_title, 4)
            put(R.id.b_resume, 5)
            put(R.id.b_submit, 6)
        }
    }

    /**
     * Returns true only for totalCount and doneCount; any other variable id is rejected.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            BR.totalCount -> setTotalCount(variable as Int?)
            BR.doneCount -> setDoneCount(variable as Int?)
            else -> variableSet = false
        }
        return variableSet
    }
}
