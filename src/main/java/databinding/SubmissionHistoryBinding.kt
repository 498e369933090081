/*
 * Abstract binding for the history screen, with one variable, the view model. The variable is set
 * by setViewModel or through setVariable, and both paths store it and call invalidateAll.
 */
package databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.pritavo.PritaVoViewModel
import com.google.android.material.appbar.MaterialToolbar

/**
 * Base of submission_history_fragment: the toolbar and the history list. PritaVoFragmentBinding
 * maps the views.
 */
abstract class SubmissionHistoryBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val toolbar: MaterialToolbar
) : ViewDataBinding(bindingComponent, root, 0) {

    protected var mViewModel: PritaVoViewModel? = null

    val viewModel: PritaVoViewModel?
        get() = mViewModel

    fun setViewModel(viewModel: PritaVoViewModel?) {
        mViewModel = viewModel
        invalidateAll()
    }

    /**
     * Any PritaVoViewModel is taken whatever variableId holds. A null value fails the is check,
     * returns false and leaves the stored model as it was.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (value is PritaVoViewModel) {
            setViewModel(value)
            return true
        }
        return false
    }
}
