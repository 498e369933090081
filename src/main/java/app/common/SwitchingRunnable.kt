package app.common

import android.view.ViewGroup
import app.feature.NamedEntity
import app.selection.binding.SelectionDoneButtonBinding
import com.branelor.selection_bottom_dialog.SelectionBottomSheetDialog

/**
 * Runnable posted by the selection sheet, by [kind]; the one kind in use is 1: once the confirm
 * button added at the bottom of the sheet is laid out, the list gets a bottom margin of the
 * button's height so its last rows are not hidden under it.
 */
class SwitchingRunnable(
    private val kind: Int,
    private val owner: SelectionBottomSheetDialog<NamedEntity>,
    private val payload: SelectionDoneButtonBinding,
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> owner.binding.recyclerView.apply {
                (layoutParams as ViewGroup.MarginLayoutParams).let {
                    it.bottomMargin = payload.root.height
                    layoutParams = it
                }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
