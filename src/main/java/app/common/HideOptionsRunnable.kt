package app.common

import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.attachments.ui.AttachmentAdapter

/**
 * Posted with a delay to hide an options button shown on click. Kind 2: [target] is an image
 * attachment row of a message (AttachmentAdapter.ImageViewHolder).
 */
class HideOptionsRunnable(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                val holder = target as AttachmentAdapter.ImageViewHolder
                TransitionManager.beginDelayedTransition(holder.binding.root as ViewGroup, ChangeBounds())
                holder.binding.bOptions.isVisible = false
            }
        }
    }
}
