package app.attachments5

import app.attachments.AttachmentUI
import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation
import com.branelor.sciotovalleyoh.R

/**
 * Custom click listener to pass a list of attachments and the current position of the clicked attachment
 * to the Attachment Viewer Fragment.
 */
class AttachmentClickListener(
    private val holder: AttachmentViewHolder,
    private val attachments: List<AttachmentUI>,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {

        // Navigates to the attachment graph with the full list and the clicked index, so the
        // viewer can open at that item.
        Navigation.findNavController(holder.binding.root).navigate(
            R.id.attachment_graph,
            Bundle().apply {
                this.putParcelableArray("attachments", attachments.toTypedArray())
                this.putInt("position", position)
            },
            null,
            null
        )
    }
}
