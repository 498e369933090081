/*
 * Holds a staff member's display fields and is Serializable, with equality and hashing based on a
 * fixed subset of those fields.
 */
package com.branelor.media.staff.ui.model

import androidx.annotation.Keep
import java.io.Serializable
import java.util.Objects

@Keep
class StaffMemberUI(
    val id: Long = 0,
    val avatar: String = "",
    var first: String = "",
    var last: String = "",
    val fullName: String = "",
    val email: String = "",
    val phoneNumber: String = "",
    val link: String = "",
    val title: String = "",
    val department: String = "",
    val filterColor: String = ""
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as StaffMemberUI
        // The fields first, last, department and filterColor are ignored, so members that differ
        // only in those are equal; hashCode hashes the same seven fields to stay consistent with
        // this.
        return id == that.id &&
                fullName == that.fullName &&
                title == that.title &&
                email == that.email &&
                phoneNumber == that.phoneNumber &&
                avatar == that.avatar &&
                link == that.link
    }

    override fun hashCode(): Int {
        return Objects.hash(id, fullName, title, email, phoneNumber, avatar, link)
    }
}
