/*
 * Clones the image row container's current constraints, gives the received icon and image start
 * constraints through connectStart and ties their ends to the parent's end, then applies the set
 * back. AttachmentAdapter calls it for END rows only.
 */
package app.attachments.ui

import androidx.constraintlayout.widget.ConstraintSet
import app.attachments.ui.AttachmentAdapter.ImageViewHolder
import app.constraint.ConstraintSetHelper

class ConstraintBuilder(private val holder: ImageViewHolder) {
    operator fun invoke(helper: ConstraintSetHelper) {
        helper.clone(holder.binding.container)
        helper.connectStart(holder.binding.receivedIcon.id)
        helper.connect(holder.binding.receivedIcon.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        helper.connectStart(holder.binding.imageView.id)
        helper.connect(holder.binding.imageView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        helper.applyTo(holder.binding.container)
    }
}
