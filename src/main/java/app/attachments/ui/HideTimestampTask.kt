/*
 * A Runnable that ClickHandler posts with a 3000 ms delay to hide an image row's timestamp again.
 */
package app.attachments.ui

import androidx.core.view.isVisible
import app.attachments.ui.AttachmentAdapter.ImageViewHolder

class HideTimestampTask(private val viewHolder: ImageViewHolder) : Runnable {
    override fun run() {
        viewHolder.binding.timestamp.isVisible = false
    }
}
