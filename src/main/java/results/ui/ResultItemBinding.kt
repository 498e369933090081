/*
 * Binds one choice-question result into a list item's views. setResult stores the result and sets
 * dirty bit 0x1, and invalidateAll sets 0x2. executeBindings takes the bits under the lock and,
 * when either is set, reads the result's title, description, feedback, reviewer and choices and
 * passes them to the binding adapters. Text visibility follows emptiness. The two answer lines are
 * formatted from string resources with their label greyed.
 */
package results.ui

import android.text.SpannableString
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import app.assessment.result.QuestionResultUI
import app.assessment.result.ResultType
import app.bindingadapters.TextBindingAdapter
import app.bindingadapters.ViewBindingAdapters
import com.branelor.sciotovalleyoh.BR
import com.branelor.sciotovalleyoh.R
import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView

/**
 * mapBindings fills the array by layout slot. Slots 1 and 3 to 9 go to the base class, and this
 * class reads slots 0, 2 and 10 itself.
 */
class ResultItemBinding private constructor(
    _bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ResultItemBindingBase(
    _bindingComponent,
    root,
    bindings[1] as Chip,
    bindings[8] as AppCompatImageView,
    bindings[7] as MaterialTextView,
    bindings[9] as MaterialTextView,
    bindings[4] as MaterialTextView,
    bindings[3] as MaterialTextView,
    bindings[5] as MaterialTextView,
    bindings[6] as MaterialTextView
) {

    /**
     * Bit 0x1 marks a new result and 0x2 a full refresh. The starting -1 is replaced by 0x2 when
     * init calls invalidateAll.
     */
    private var mDirtyFlags: Long = -1
    @JvmField
    val root: ConstraintLayout
    val questionText: MaterialTextView
    val answerText: MaterialTextView

    /**
     * Requests 11 slots, covering indices 0 to 10 as read by the primary constructor and init.
     */
    constructor(root: View, _bindingComponent: DataBindingComponent?) : this(
        _bindingComponent,
        root,
        ViewDataBinding.mapBindings(_bindingComponent, root, 11, null, null)
    )

    /**
     * Clears each view's tag, stores this binding on the root view under R.id.dataBinding, then
     * schedules the first full bind.
     */
    init {
        this.typeChip.tag = null
        this.avatarImage.tag = null
        this.root = bindings[0] as ConstraintLayout
        this.root.tag = null
        this.questionText = bindings[10] as MaterialTextView
        this.questionText.tag = null
        this.answerText = bindings[2] as MaterialTextView
        this.answerText.tag = null
        this.correctAnswerView.tag = null
        this.reviewerNameView.tag = null
        this.descriptionView.tag = null
        this.titleView.tag = null
        this.choicesView.tag = null
        this.yourAnswerView.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * No observable fields are tracked, so field changes never mark the binding dirty.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * The flag is set inside the lock so an executeBindings clearing the flags at the same moment
     * can't lose it.
     */
    override fun setResult(Result: QuestionResultUI.ChoiceQuestionResultUI?) {
        this.result = Result
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.result)
        requestRebind()
    }

    /**
     * Only BR.result is handled; any other id returns false and leaves the binding unchanged.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (BR.result == variableId) {
            setResult(value as QuestionResultUI.ChoiceQuestionResultUI?)
            return true
        }
        return false
    }

    override fun executeBindings() {
        var feedbackTextVisible = false
        var resultType: ResultType? = null
        var reviewerName: String? = null
        var avatarUrl: String? = null
        var questionText: String? = null
        var descriptionText: String? = null
        var titleText: String? = null
        var choicesTextVisible = false
        var dirtyFlags: Long
        // Reading and clearing happen together, so changes made after this point set fresh bits
        // and get their own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val result = this.result
        var descriptionTextVisible = false
        // 0x3 covers both bits, so either a new result or invalidateAll recomputes every value
        // below.
        if ((dirtyFlags and 0x3L) != 0L) {
            val reviewer = result?.reviewer
            val selectedChoices = result?.selectedChoices
            if (result != null) {
                titleText = result.title
                descriptionText = result.description
                resultType = result.resultType
                // The result's feedback, not a question, feeds the questionText view.
                questionText = result.feedback
            }
            if (reviewer != null) {
                reviewerName = reviewer.name
                avatarUrl = reviewer.avatarUrl
            }
            // An empty string hides the view, while null counts as not empty: "" gives false, null
            // gives true and "Good" gives true.
            descriptionTextVisible = !(descriptionText?.isEmpty() ?: false)
            feedbackTextVisible = !(questionText?.isEmpty() ?: false)
            choicesTextVisible = !(selectedChoices?.isEmpty() ?: false)
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            ResultBindingAdapters.setResultType(this.typeChip, resultType)
            // The avatar shows or hides with the feedback text, not with the reviewer.
            ViewBindingAdapters.setVisible(this.avatarImage, feedbackTextVisible)
            ViewBindingAdapters.loadImage(
                this.avatarImage,
                avatarUrl,
                reviewerName,
                null,
                null,
                null
            )
            ResultBindingAdapters.setResultDescription(this.root, resultType)
            ViewBindingAdapters.setVisible(this.questionText, feedbackTextVisible)
            TextBindingAdapter.setText(this.questionText, questionText)
            ResultBindingAdapters.setPoints(this.answerText, result)
            ViewBindingAdapters.setVisible(this.correctAnswerView, choicesTextVisible)
            // With no result set, the answer lists bind as empty text.
            val correctAnswerViewJavaLangObjectNullResource =
                this.correctAnswerView.context.getString(
                    R.string.correct_answer,
                    result?.correctChoices?.joinToString(transform = { it.title }).orEmpty()
                )
            // If the formatted text has no colon, indexOf returns -1 and the span runs from 0 to
            // 0, so nothing is greyed.
            val correctAnswerViewSpannableStringBuilder =
                SpannableString(correctAnswerViewJavaLangObjectNullResource)
            // Grey out the label up to and including the colon.
            correctAnswerViewSpannableStringBuilder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        this.correctAnswerView.context,
                        R.color.grey60
                    )
                ), 0, correctAnswerViewSpannableStringBuilder.indexOf(":") + 1, 33
            )
            // The content description gets the same text as a plain string, without the grey span.
            this.correctAnswerView.text =
                SpannedString.valueOf(correctAnswerViewSpannableStringBuilder)
            this.correctAnswerView.contentDescription =
                correctAnswerViewSpannableStringBuilder.toString()
            ViewBindingAdapters.setVisible(this.reviewerNameView, feedbackTextVisible)
            TextBindingAdapter.setText(this.reviewerNameView, reviewerName)
            ViewBindingAdapters.setVisible(this.descriptionView, descriptionTextVisible)
            TextBindingAdapter.setText(this.descriptionView, descriptionText)
            TextBindingAdapter.setText(this.titleView, titleText)
            // choicesView goes through setShown instead of setVisible, under the same flag.
            ResultBindingAdapters.setShown(this.choicesView, choicesTextVisible)
            ViewBindingAdapters.setVisible(this.yourAnswerView, choicesTextVisible)
            val yourAnswerViewJavaLangObjectNullResource =
                this.yourAnswerView.context.getString(
                    R.string.your_answer_template,
                    result?.selectedChoices?.joinToString(transform = { it.title }).orEmpty()
                )
            // Selected titles "A" and "B" join as "A, B" into the your_answer_template string,
            // which is greyed up to the colon like the correct-answer line.
            val yourAnswerViewSpannableStringBuilder =
                SpannableString(yourAnswerViewJavaLangObjectNullResource)
            yourAnswerViewSpannableStringBuilder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        this.yourAnswerView.context,
                        R.color.grey60
                    )
                ), 0, yourAnswerViewSpannableStringBuilder.indexOf(":") + 1, 33
            )
            this.yourAnswerView.text =
                SpannedString.valueOf(yourAnswerViewSpannableStringBuilder)
            this.yourAnswerView.contentDescription =
                yourAnswerViewSpannableStringBuilder.toString()
            // With a null result setAnswerColor is skipped, so the view keeps the colour it last
            // had.
            if (result != null) {
                ResultBindingAdapters.setAnswerColor(
                    this.yourAnswerView,
                    result.resultType
                )
            }
            // Content descriptions are set only when the build SDK is at least 4.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.avatarImage.contentDescription = reviewerName
                this.questionText.contentDescription = questionText
                this.reviewerNameView.contentDescription = reviewerName
                this.descriptionView.contentDescription = descriptionText
                this.titleView.contentDescription = titleText
            }
        }
    }

    /**
     * True after any setter or invalidateAll until executeBindings clears the flags.
     */
    override fun hasPendingBindings(): Boolean = synchronized(this) {
        return@synchronized mDirtyFlags != 0L
    }

    /**
     * Replaces the flags instead of OR-ing them. 0x2 alone still passes the 0x3 test, so every
     * view is rebound.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }
}
