/*
 * Returns a recipient's full name, the secondary sort key for the members list.
 */
package app.messagethread

import com.branelor.rooms.message_thread.ui.models.RecipientUI

object RecipientFullNameSelector : (RecipientUI) -> String {
    override fun invoke(recipient: RecipientUI) = recipient.fullName
}
