package app.observers

import android.view.ViewGroup
import app.filtersbinding.FiltersDoneButtonBinding
import com.branelor.app.filters.FiltersBottomSheetDialog

/**
 * Posted by FiltersDialogShowListener once the done button is added: gives the filter chips a
 * bottom margin of the button's height, so the button does not cover the last chips. (The same
 * step is case 0 of DispatchRunnable, whose other cases are Firebase internals.)
 */
class FiltersDoneButtonRunnable(
    val fragment: FiltersBottomSheetDialog,
    val doneButtonBinding: FiltersDoneButtonBinding
) : Runnable {

    override fun run() {
        fragment.binding.filtersBSGroup.apply {
            (layoutParams as ViewGroup.MarginLayoutParams).let {
                // Posting after layout is needed because the button height is still 0 before its
                // first layout pass.
                it.bottomMargin = doneButtonBinding.root.height
                // Reassigning layoutParams triggers a new layout, since mutating the margin alone
                // does not.
                layoutParams = it
            }
        }
    }
}
