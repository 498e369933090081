/*
 * Orders recipients by role resource ID: staff -1, students 0, any other role 1, so staff sort
 * first.
 */
package app.messagethread

import com.branelor.rooms.message_thread.ui.models.RecipientUI
import com.branelor.sciotovalleyoh.R

object RecipientRoleSortKey : (RecipientUI) -> Int {
    override fun invoke(recipient: RecipientUI) = when (recipient.role) {
        R.string.staff_type -> -1
        R.string.student_type -> 0
        else -> 1
    }
}
