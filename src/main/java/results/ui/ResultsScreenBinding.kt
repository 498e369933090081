/*
 * Binds the graded-assessment results screen. The view model supplies a loading LiveData and back
 * navigation, and the assessment supplies the toolbar title and score subtitle. setViewModel ORs
 * in 0x2, setAssessment 0x4, a loading change 0x1 through onFieldChange, and invalidateAll sets
 * 0x8. executeBindings chooses sections by masking these bits, and on each view-model pass it
 * registers the loading LiveData under local id 0 so its changes come back as field changes. The
 * toolbar's navigation button reaches onClick through a ClickCallback.
 */
package results.ui

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.assessment.result.AssessmentUInfo
import assessments.graded.GradedAssessmentViewModel
import app.bindingadapters.ViewBindingAdapters
import app.callback.ClickCallback
import com.branelor.sciotovalleyoh.BR
import com.branelor.sciotovalleyoh.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView

/**
 * Slots 6 and 1 from mapBindings hold the RecyclerView and the toolbar handed to the base class.
 */
class ResultsScreenBinding private constructor(
    _bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ResultsScreenBindingBase(
    _bindingComponent,
    root,
    bindings[6] as RecyclerView,
    bindings[1] as MaterialToolbar
), ClickCallback.Listener {
    /**
     * The starting -1 is replaced by 0x8 when init calls invalidateAll.
     */
    private var mDirtyFlags: Long = -1
    @JvmField
    val root: ConstraintLayout
    val backClickListener: ClickCallback

    /**
     * Maps 8 slots; sViewsWithIds places the id-only views at indices 3 to 7.
     */
    constructor(root: View, _bindingComponent: DataBindingComponent?) : this(
        _bindingComponent,
        root,
        ViewDataBinding.mapBindings(_bindingComponent, root, 8, null, sViewsWithIds)
    )

    /**
     * Clears tags, stores this binding on the root view, and creates the back callback with source
     * id 1 before the first full bind is scheduled.
     */
    init {
        val appBarLayout = bindings[5] as AppBarLayout
        val includeView = bindings[3] as View
        val include2View = bindings[4] as View
        val materialTextView = bindings[7] as MaterialTextView
        (bindings[0] as LinearLayoutCompat).tag = null
        // The root property is the ConstraintLayout in slot 2, not the outer LinearLayoutCompat in
        // slot 0.
        this.root = bindings[2] as ConstraintLayout
        this.root.tag = null
        this.toolbar.tag = null
        root.setTag(R.id.dataBinding, this)
        backClickListener = ClickCallback(this, 1)
        invalidateAll()
    }

    /**
     * Local id 0 is the loading LiveData registered in executeBindings; any other id reports no
     * change.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelLoading(`object` as LiveData<Boolean>?, fieldId)
            }
        }
        return false
    }

    /**
     * Only fieldId 0 counts. It sets bit 0x1, and returning true asks data binding to rebind.
     */
    private fun onChangeViewModelLoading(viewModelLoading: LiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
    }

    /**
     * The two known ids go to their setters; an unknown id returns false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.assessment -> setAssessment(value as AssessmentUInfo?)
            BR.viewModel -> setViewModel(value as GradedAssessmentViewModel?)
            else -> return false
        }
        return true
    }

    /** The toolbar's back arrow leaves the screen. */
    override fun onClick(sourceId: Int) {
        // Does nothing while no view model is set; sourceId is not checked.
        viewModel?.navigateUp()
    }

    override fun setAssessment(Assessment: AssessmentUInfo?) {
        this.assessment = Assessment
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(BR.assessment)
        requestRebind()
    }

    override fun setViewModel(ViewModel: GradedAssessmentViewModel?) {
        this.viewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(BR.viewModel)
        requestRebind()
    }

    override fun executeBindings() {
        var viewModelLoading: Boolean? = null
        var assessmentTitle: String? = null
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = this.viewModel
        val assessment = this.assessment
        // 0xb is bits 0x1, 0x2 and 0x8. For example, after setViewModel the flags are 0x2, and 0x2
        // and 0xb is nonzero, so loading is read again.
        if ((dirtyFlags and 0xbL) != 0L) {
            var viewModelLoadingData: LiveData<Boolean>? = null
            if (viewModel != null) {
                viewModelLoadingData = viewModel.loading
            }
            // Registering runs even with a null LiveData, which replaces any earlier registration,
            // so an old view model's loading stops driving the screen.
            updateLiveDataRegistration(0, viewModelLoadingData)
            if (viewModelLoadingData != null) {
                viewModelLoading = viewModelLoadingData.value
            }
        }
        // 0xc is bits 0x4 and 0x8: a new assessment or a full refresh.
        if ((dirtyFlags and 0xcL) != 0L) {
            if (assessment != null) {
                assessmentTitle = assessment.title
            }
        }
        if ((dirtyFlags and 0xbL) != 0L) {
            // The root's visibility follows loading, which stays null if there is no view model or
            // the LiveData holds no value.
            ViewBindingAdapters.setVisible(this.root, viewModelLoading)
        }
        // With a null assessment this block is skipped, so the toolbar keeps its previous title
        // and subtitle.
        if ((dirtyFlags and 0xcL) != 0L && assessment != null) {
            // Subtitle "<points>/<max points> | <questions>" with the score and the question count in bold.
            val MaterialToolbarJavaLangObjectNewAssessment = assessment!!
            // questionCount is a string, used below both as the format argument and, through
            // toInt, as the plural quantity.
            val MaterialToolbarJavaLangStringNumQuestionsSpanned =
                MaterialToolbarJavaLangObjectNewAssessment.questionCount
            val MaterialToolbarJavaLangStringQuestionsSpanned =
                        this@ResultsScreenBinding.toolbar.getResources().getQuantityString(
                            R.plurals.questions,
                            MaterialToolbarJavaLangStringNumQuestionsSpanned.toInt(),
                            MaterialToolbarJavaLangStringNumQuestionsSpanned)
            val MaterialToolbarSpannableStringBuilderQuestionsSpanned =
                SpannableStringBuilder().append(MaterialToolbarJavaLangStringQuestionsSpanned)
            // Bolds as many leading characters as questionCount has. If questionCount is "12" and
            // the plural text starts with it, "12" is bolded.
            MaterialToolbarSpannableStringBuilderQuestionsSpanned.setSpan(
                StyleSpan(Typeface.BOLD), 0,
                MaterialToolbarJavaLangStringNumQuestionsSpanned.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The subtitle is built in order: points, "/", the max-points plural text, " | ", then
            // the styled question text.
            val MaterialToolbarSpannableStringBuilderSubtitleAssessmentPointsSlashQuestionsSpanned =
                SpannableStringBuilder()
            MaterialToolbarSpannableStringBuilderSubtitleAssessmentPointsSlashQuestionsSpanned.append(MaterialToolbarJavaLangObjectNewAssessment.points)
            MaterialToolbarSpannableStringBuilderSubtitleAssessmentPointsSlashQuestionsSpanned.append("/")
            val MaterialToolbarSpannableStringBuilderAssessmentMaxPointsQuestionsSpanned =
                MaterialToolbarJavaLangObjectNewAssessment.maxPoints
            val MaterialToolbarJavaLangStringAssessmentMaxPointsQuestionsSpanned =
                this@ResultsScreenBinding.toolbar.getResources().getQuantityString(
                    R.plurals.points_capital_first_letter,
                    MaterialToolbarSpannableStringBuilderAssessmentMaxPointsQuestionsSpanned.toInt(),
                    MaterialToolbarSpannableStringBuilderAssessmentMaxPointsQuestionsSpanned)
            MaterialToolbarSpannableStringBuilderSubtitleAssessmentPointsSlashQuestionsSpanned.append(MaterialToolbarJavaLangStringAssessmentMaxPointsQuestionsSpanned)
            MaterialToolbarSpannableStringBuilderSubtitleAssessmentPointsSlashQuestionsSpanned.append(" | ")
            MaterialToolbarSpannableStringBuilderSubtitleAssessmentPointsSlashQuestionsSpanned.append(
                SpannedString.valueOf(MaterialToolbarSpannableStringBuilderQuestionsSpanned)
            )
            // Bolds from the start up to the first space. If the max-points text reads "10 Points"
            // and points is 7, then "7/10 Points | …" bolds "7/10".
            MaterialToolbarSpannableStringBuilderSubtitleAssessmentPointsSlashQuestionsSpanned.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                MaterialToolbarSpannableStringBuilderSubtitleAssessmentPointsSlashQuestionsSpanned.toString().indexOf(" "),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            this.toolbar.subtitle =
                SpannedString.valueOf(
                    MaterialToolbarSpannableStringBuilderSubtitleAssessmentPointsSlashQuestionsSpanned
                )
            // assessmentTitle was filled by the 0xc block above, which ran for this same non-null
            // assessment.
            this.toolbar.title = assessmentTitle
        }
        // The listener is attached only on a full refresh, which means once after construction
        // unless invalidateAll is called again.
        if ((dirtyFlags and 0x8L) != 0L) {
            this.toolbar.setNavigationOnClickListener(this.backClickListener)
        }
    }

    /**
     * True after any setter, loading change or invalidateAll until executeBindings clears the
     * flags.
     */
    override fun hasPendingBindings(): Boolean = synchronized(this) {
        return@synchronized mDirtyFlags != 0L
    }

    /**
     * Replaces the flags instead of OR-ing them. 0x8 alone passes both the 0xb and 0xc masks, so
     * every section rebinds.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    companion object {

        /**
         * Maps view ids that have no binding expressions to their slots in the bindings array
         * passed to mapBindings.
         */
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.include, 3)
            sViewsWithIds.put(R.id.include2, 4)
            sViewsWithIds.put(R.id.appBarLayout, 5)
            sViewsWithIds.put(R.id.rv_results, 6)
            sViewsWithIds.put(R.id.materialTextView, 7)
        }
    }

}
