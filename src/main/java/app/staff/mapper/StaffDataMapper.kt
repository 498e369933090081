package app.staff.mapper

import com.branelor.media.staff.ui.model.StaffMemberUI
import directory.model.Contact
import javax.inject.Inject

/**
 * Turns a directory contact into the staff list's row model, field for field.
 */
class StaffDataMapper @Inject constructor() {

    fun mapToItem(contact: Contact): StaffMemberUI = StaffMemberUI(
        id = contact.id,
        avatar = contact.avatar,
        first = contact.first,
        last = contact.last,
        fullName = contact.fullName,
        email = contact.email,
        phoneNumber = contact.phoneNumber,
        link = contact.link,
        title = contact.title,
        department = contact.department,
        filterColor = contact.filterColor
    )
}
