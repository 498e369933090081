package classesmenu

import android.view.View
import app.feature.NamedEntity
import com.branelor.selection_bottom_dialog.SelectionBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Click listener of the selection sheet, by [kind]; the one kind in use is 3, the search view's
 * search button: the sheet opens fully for the results and the title gives its place to the
 * done button that closes the search (SearchCloseListener undoes both views).
 */
class SwitchingClickListener(
    private val kind: Int,
    private val dialog: BottomSheetDialog,
    private val owner: SelectionBottomSheetDialog<NamedEntity>,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            3 -> {
                dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                owner.binding.run {
                    title.visibility = View.GONE
                    doneButton.visibility = View.VISIBLE
                }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
