/*
 * Carries one chat message's display data through Android Parcels using a hand-written creator.
 * writeToParcel writes the fields in a fixed order, and createFromParcel reads them back in that
 * same order, so adding, removing or reordering a field means changing both methods together.
 * Nested recipient, assignment and flag details use their own parcel code, attachments travel as a
 * counted list, and showTimestamp is never written.
 */
package com.branelor.rooms.message_thread.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.attachments.AttachmentUI
import app.chat.model2.MessageType
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.parcelableCreator

/**
 * markAsRead has no default, so every construction must pass it. contentTranslation and
 * isTranslated are var, so translation state can change in place, and equals and hashCode still
 * include them.
 */
@Keep
data class MessageUI(
    val deliveryId: String = "",
    val id: String = "",
    val content: String = "",
    var contentTranslation: String = "",
    val chatThreadId: String = "",
    val status: Int = 3,
    val createdAt: String = "",
    val createdBy: RecipientUI = RecipientUI(),
    val assignmentUI: AssignmentUI? = null,
    val messageAttachments: List<AttachmentUI> = emptyList(),
    val showError: Boolean = false,
    val isFlagged: Boolean = false,
    var isTranslated: Boolean = false,
    val flagDetails: FlagDetailsUI = FlagDetailsUI(),
    val wards: String = "",
    val messageType: MessageType = MessageType.MESSAGE_TYPE_DEFAULT,
    val markAsRead: Boolean,
) : Parcelable {
    /**
     * Because this is declared in the body, it is left out of equals, and a copy rebuilt from a
     * parcel starts as false.
     */
    @IgnoredOnParcel
    var showTimestamp = false

    companion object CREATOR : Parcelable.Creator<MessageUI> {
        override fun createFromParcel(parcel: Parcel): MessageUI {
            val deliveryId = parcel.readString()!!
            val id = parcel.readString()!!
            val content = parcel.readString()!!
            val contentTranslation = parcel.readString()!!
            val chatThreadId = parcel.readString()!!
            val status = parcel.readInt()
            val createdAt = parcel.readString()!!
            val createdBy = parcelableCreator<RecipientUI>().createFromParcel(parcel)
            // Reads the flag that writeToParcel writes: nonzero means an AssignmentUI follows, and
            // zero gives null with nothing more read.
            val assignmentUI = if (parcel.readInt() != 0) {
                parcelableCreator<AssignmentUI>().createFromParcel(parcel)
            } else {
                null
            }
            // The count comes first so the loop knows how many entries follow. For example, two
            // attachments are read as the int 2 and then two parcelables. The !! throws if an
            // entry comes back null.
            val attachmentsSize = parcel.readInt()
            val attachments = ArrayList<AttachmentUI>(attachmentsSize).apply {
                for (i in 0 until attachmentsSize) {
                    add(parcel.readParcelable<AttachmentUI>(MessageUI::class.java.classLoader)!!)
                }
            }
            val showError = parcel.readInt() != 0
            val isFlagged = parcel.readInt() != 0
            val isTranslated = parcel.readInt() != 0
            val flagDetails = parcelableCreator<FlagDetailsUI>().createFromParcel(parcel)
            val wards = parcel.readString()!!
            // valueOf throws IllegalArgumentException when the stored name matches no MessageType
            // constant.
            val messageType = MessageType.valueOf(parcel.readString()!!)
            val markAsRead = parcel.readInt() != 0
            return MessageUI(
                deliveryId = deliveryId,
                id = id,
                content = content,
                contentTranslation = contentTranslation,
                chatThreadId = chatThreadId,
                status = status,
                createdAt = createdAt,
                createdBy = createdBy,
                assignmentUI = assignmentUI,
                messageAttachments = attachments,
                showError = showError,
                isFlagged = isFlagged,
                isTranslated = isTranslated,
                flagDetails = flagDetails,
                wards = wards,
                messageType = messageType,
                markAsRead = markAsRead,
            )
        }

        override fun newArray(size: Int): Array<MessageUI?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(deliveryId)
            writeString(id)
            writeString(content)
            writeString(contentTranslation)
            writeString(chatThreadId)
            writeInt(status)
            writeString(createdAt)
            // Written with no presence flag because createdBy is non-null, which matches the
            // unconditional read in createFromParcel.
            createdBy.writeToParcel(this, flags)
            if (assignmentUI == null) {
                writeInt(0)
            } else {
                writeInt(1)
                assignmentUI.writeToParcel(this, flags)
            }
            writeInt(messageAttachments.size)
            for (messageAttachment in messageAttachments) {
                // writeParcelable also records the class name, which readParcelable uses to find
                // the creator.
                writeParcelable(messageAttachment, flags)
            }
            writeInt(if (showError) 1 else 0)
            writeInt(if (isFlagged) 1 else 0)
            writeInt(if (isTranslated) 1 else 0)
            flagDetails.writeToParcel(this, flags)
            writeString(wards)
            // The enum is stored by name, not ordinal, so reading it back depends on that name
            // still existing.
            writeString(messageType.name)
            writeInt(if (markAsRead) 1 else 0)
        }
    }
}
