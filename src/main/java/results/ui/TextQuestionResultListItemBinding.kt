/*
 * Binds a text question's result to its row's views by hand. The views are taken by position from
 * the array that mapBindings builds, and a word of dirty flags, guarded by the object's lock,
 * records what changed. setResult and invalidateAll set a flag and request a rebind.
 * executeBindings then clears the flags and pushes the whole result into every view through the
 * shared binding adapters.
 */
package results.ui

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.assessment.result.QuestionResultUI
import app.bindingadapters.TextBindingAdapter
import app.bindingadapters.ViewBindingAdapters
import com.branelor.sciotovalleyoh.BR
import com.branelor.sciotovalleyoh.R
import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView

/**
 * Binds a text question's result row (text_question_result_list_item): the result chip, title,
 * description, points, the student's answer (coloured by its result) and, when the teacher left
 * feedback, the reviewer's avatar and name with the feedback. The rules are the choice row's
 * (ResultItemBinding): an empty description is hidden, and the reviewer shows only with feedback.
 */
class TextQuestionResultListItemBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : ViewDataBinding(component, view, 0) {
    /**
     * Slots 1 to 8 hold the row's views in this fixed order, and each cast fails if the layout
     * puts a different view type in that slot.
     */
    val typeChip: Chip = os[1] as Chip
    val titleView: MaterialTextView = os[2] as MaterialTextView
    val descriptionView: MaterialTextView = os[3] as MaterialTextView
    val pointsView: MaterialTextView = os[4] as MaterialTextView
    val answerView: MaterialTextView = os[5] as MaterialTextView
    val avatarImage: AppCompatImageView = os[6] as AppCompatImageView
    val reviewerNameView: MaterialTextView = os[7] as MaterialTextView
    val feedbackView: MaterialTextView = os[8] as MaterialTextView

    var result: QuestionResultUI.TextQuestionResultUI? = null
        private set

    /**
     * Bit 0x1 marks a new result and 0x2 a full invalidation; -1 sets every bit, so the first pass
     * always binds.
     */
    private var dirtyFlags = -1L

    constructor(view: View, component: DataBindingComponent?) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, null))

    init {
        // Clears the tag of each mapped view; the safe call skips empty slots.
        for (slot in os) (slot as View?)?.tag = null
        // Registering the binding on the root lets DataBindingUtil find it from the view later.
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    fun setResult(value: QuestionResultUI.TextQuestionResultUI?) {
        result = value
        // Takes the same lock that executeBindings uses to clear the word, so this flag is not
        // lost while a pass is clearing it.
        synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
        notifyPropertyChanged(BR.result)
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Any other variable id returns false, which tells the caller the variable is not handled.
        if (BR.result == variableId) {
            setResult(value as QuestionResultUI.TextQuestionResultUI?)
            return true
        }
        return false
    }

    override fun executeBindings() {
        // Reading and clearing in one locked step means a change that arrives during binding sets
        // a fresh flag for the next pass.
        val flags = synchronized(this) {
            val current = dirtyFlags
            dirtyFlags = 0L
            current
        }
        // 0x3 covers both known bits; with flags 0 the pass does nothing.
        if (flags and 0x3L == 0L) return
        // With a null result the chip is hidden, the texts are cleared, and the description and
        // reviewer views are hidden.
        val item = result
        ResultBindingAdapters.setResultType(typeChip, item?.resultType)
        ResultBindingAdapters.setResultDescription(root, item?.resultType)
        TextBindingAdapter.setText(titleView, item?.title)
        TextBindingAdapter.setText(descriptionView, item?.description)
        ViewBindingAdapters.setVisible(descriptionView, !item?.description.isNullOrEmpty())
        ResultBindingAdapters.setPoints(pointsView, item)
        TextBindingAdapter.setText(answerView, item?.answerText)
        ResultBindingAdapters.setAnswerColor(answerView, item?.resultType)
        // Null or "" feedback hides the avatar, name and feedback together.
        val hasFeedback = !item?.feedback.isNullOrEmpty()
        ViewBindingAdapters.setVisible(avatarImage, hasFeedback)
        ViewBindingAdapters.setVisible(reviewerNameView, hasFeedback)
        ViewBindingAdapters.setVisible(feedbackView, hasFeedback)
        ViewBindingAdapters.loadImage(avatarImage, item?.reviewer?.avatarUrl, item?.reviewer?.name, null, null, null)
        TextBindingAdapter.setText(reviewerNameView, item?.reviewer?.name)
        TextBindingAdapter.setText(feedbackView, item?.feedback)
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    override fun invalidateAll() {
        // Replacing a pending 0x1 with 0x2 loses nothing, because either bit makes the next pass
        // rebind every view.
        synchronized(this) { dirtyFlags = 0x2L }
        requestRebind()
    }

    /**
     * Nothing is observed, which matches the 0 passed to the base constructor.
     */
    override fun onFieldChange(localFieldId: Int, sender: Any?, fieldId: Int): Boolean = false
}
