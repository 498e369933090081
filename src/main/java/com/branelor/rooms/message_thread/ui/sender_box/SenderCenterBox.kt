/*
 * Inflates the message composer layout, shows pending image and document attachments in two lists,
 * and hands user actions to one Listener. Attachment events come in through this view's own
 * AttachmentListener methods and are forwarded to the listener, except message clicks and
 * downloads, which are dropped. Callers push new lists through setDocuments and setImages. Typed
 * text leaves through AttachmentInputController's callback to onSend.
 */
package com.branelor.rooms.message_thread.ui.sender_box

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.attachments.AttachmentUI
import app.attachments3.AttachmentInputController
import app.attachments3.AttachmentListener
import app.attachments3.AttachmentsSectionFragment
import app.attachments3.ImageAttachmentsAdapter
import app.attachments3.ItemSpacingDecoration
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.branelor.sciotovalleyoh.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class SenderCenterBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAG,
) : ConstraintLayout(context, attrs, defStyleAttr), AttachmentListener {

    companion object {
        /**
         * Zero as defStyleAttr means no default style attribute is looked up from the theme.
         */
        const val DEFAULT_FLAG = 0
    }

    /**
     * Set only through setListener; until then every click and forwarded event is dropped by the
     * safe calls.
     */
    var listener: Listener? = null
        private set

    private val imagesAdapter = ImageAttachmentsAdapter(this)
    private val documentsAdapter = AttachmentsSectionFragment(this)

    private val imagesRecyclerView: RecyclerView
    private val documentsRecyclerView: RecyclerView

    private val messageComposer: AttachmentInputController

    init {
        // Using this as root attaches the layout directly under this ConstraintLayout; each lookup
        // uses !! and throws if the id is missing.
        val view = View.inflate(context, R.layout.sender_box_component, this)
        val textInputLayout: TextInputLayout = view.findViewById<TextInputLayout>(R.id.textInputLayout)!!
        imagesRecyclerView = view.findViewById<RecyclerView>(R.id.rvImagesAttachments)!!
        documentsRecyclerView = view.findViewById<RecyclerView>(R.id.rvDocumentsAttachments)!!
        val textInputEditText: TextInputEditText =
            view.findViewById<TextInputEditText>(R.id.messageEditText)!!
        val buttonAddAttachment: ImageButton = view.findViewById<ImageButton>(R.id.btnaddAttachment)!!

        imagesRecyclerView.addItemDecoration(ItemSpacingDecoration())
        imagesRecyclerView.setAdapter(imagesAdapter)
        documentsRecyclerView.setAdapter(documentsAdapter)
        buttonAddAttachment.setOnClickListener {
            listener?.onAddAttachmentClicked()
        }

        // Built last because it needs the views found above, and as a val it must be assigned
        // here. Its callback forwards the composed text to the listener.
        messageComposer = AttachmentInputController(
            textInputLayout,
            documentsRecyclerView,
            imagesRecyclerView,
        ) { message ->
            listener?.onSend(message)
        }
    }

    override fun onAttachmentOpened(attachment: AttachmentUI) {
        listener?.onAttachmentOpened(attachment)
    }

    /**
     * Clicks on a message's attachment are not passed on to the listener.
     */
    override fun onAttachmentMessageClicked(message: MessageUI, attachment: AttachmentUI) {}

    override fun onAttachmentRemoved(attachment: AttachmentUI) {
        listener?.onAttachmentRemoved(attachment)
    }

    override fun onAttachmentShared(attachment: AttachmentUI) {
        listener?.onAttachmentShared(attachment)
    }

    override fun onAttachmentDownloaded(attachment: AttachmentUI) {}

    fun setDocuments(documents: List<AttachmentUI>) {
        documentsAdapter.submitList(documents)
        // An empty list is set to GONE, so it takes no space instead of leaving a blank gap.
        documentsRecyclerView.visibility = if (documents.isEmpty()) View.GONE else View.VISIBLE
        documentsRecyclerView.smoothScrollToPosition(documentsAdapter.itemCount)

        // The attachments changed, so the controller re-evaluates its send button; setImages does
        // the same.
        messageComposer.updateSendButtonVisibility()
    }

    fun setImages(images: List<AttachmentUI>) {
        imagesAdapter.submitList(images)
        imagesRecyclerView.visibility = if (images.isEmpty()) View.GONE else View.VISIBLE
        imagesRecyclerView.smoothScrollToPosition(imagesAdapter.itemCount)

        messageComposer.updateSendButtonVisibility()
    }

    fun setListener(l: Listener) {
        listener = l
    }

    interface Listener : AttachmentListener {
        fun onAddAttachmentClicked()

        fun onSend(message: String)

        /** The composer was dismissed (the shared click dispatcher's else branch). */
        fun onDismiss()
    }
}
