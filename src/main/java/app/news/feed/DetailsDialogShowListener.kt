/*
 * When the news details bottom sheet appears, this inflates a floating action button, stores it on
 * the fragment and adds it to the dialog's coordinator layout. Its clicks go to a
 * ToolbarClickListener of kind 3 aimed at the fragment. Once the button is laid out, the
 * fragment's scroll listener is set from internetAvailable.
 */
package app.news.feed

import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.attachments4.ToolbarClickListener
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.sciotovalleyoh.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton

class DetailsDialogShowListener(
    private val fragment: NewsDetailsDialogFragment
) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        val mBottomSheetDialog = dialogInterface as BottomSheetDialog

        val coordinatorLayout = mBottomSheetDialog.findViewById<CoordinatorLayout>(R.id.coordinator)

        val inflatedFab = LayoutInflater.from(fragment.requireContext()).inflate(
            R.layout.fab_news,
            coordinatorLayout,
            false
        ) as FloatingActionButton

        fragment.fab = inflatedFab
        // If no coordinator is found, the button is still stored on the fragment but is not placed
        // in any layout.
        coordinatorLayout?.addView(fragment.fab)
        fragment.fab.setOnClickListener(
            ToolbarClickListener(
                kind = 3,
                target = fragment
            )
        )

        // Posting defers the call until the button has been attached and laid out.
        fragment.fab.post {
            fragment.showNestedScrollCustomScrollListener(show = fragment.internetAvailable)
        }
    }
}
