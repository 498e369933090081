/*
 * Handles clicks that expand or collapse a block of content; type 0 targets an athletics list row
 * and any other type a form field's expandable body. The owner, item and target arguments are
 * untyped and are cast inside onClick. Callers must pass the matching objects for the type, or the
 * click throws ClassCastException.
 */
package app.athletics.ui

import android.transition.TransitionManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.athletics2.AthleticsScoreScheduleUI
import app.forms2.FormFieldViews

class ExpandClickListener(
    private val type: Int,
    private val owner: Any?,
    private val item: Any?,
    private val target: Any?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 0 toggles an athletics list item, anything else a form field's checkbox container
        when (type) {
            0 -> {
                val view: AthleticsAdapter = owner as AthleticsAdapter
                val model: AthleticsScoreScheduleUI = item as AthleticsScoreScheduleUI
                val viewHolder: AthleticsAdapter.AthleticsViewHolder =
                    target as AthleticsAdapter.AthleticsViewHolder
                // Starting a delayed transition on the RecyclerView before changing visibility
                // animates the row's resize. The flipped isChanged flag drives all three changes
                // below.
                androidx.transition.TransitionManager.beginDelayedTransition(view.recyclerView, null)
                model.isChanged = !model.isChanged
                viewHolder.binding.expandedContent.visibility = if (model.isChanged) View.VISIBLE else View.GONE
                viewHolder.binding.tvDescription.maxLines = if (model.isChanged) Integer.MAX_VALUE else 2
                viewHolder.binding.ivExpand.animate()
                    .rotation(if (model.isChanged) 180f else 0f)
                    .setDuration(300)
                    .start()
            }

            else -> {
                val container: FormFieldViews = owner as FormFieldViews
                val expandableBodyText: LinearLayout = item as LinearLayout
                val expandCollapseIcon: ImageView = target as ImageView
                TransitionManager.beginDelayedTransition(container.container)
                expandableBodyText.visibility =
                    if (expandableBodyText.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                // A negative state_checked value means not checked, so the icon's state selector
                // shows its checked drawable only while the body is visible.
                expandCollapseIcon.setImageState(
                    intArrayOf(android.R.attr.state_checked * if (expandableBodyText.visibility == View.VISIBLE) 1 else -1),
                    true
                )
            }
        }
    }
}
