/*
 * Holds one directory entry as a serializable value. The no-argument constructor sets the id to
 * zero and every string to empty. equals and hashCode use only id, fullName, title, email,
 * phoneNumber, avatar and link. Two contacts that differ only in first, last, department or
 * filterColor therefore compare equal.
 */
package directory.model

import java.io.Serializable
import java.util.Objects

data class Contact(
    val id: Long,
    val avatar: String,
    val first: String,
    val last: String,
    val fullName: String,
    val email: String,
    val phoneNumber: String,
    val link: String,
    val title: String,
    val department: String,
    val filterColor: String,
) : Serializable {
    constructor() : this(
        0L,
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        ""
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as Contact
        return !(id != that.id || fullName != that.fullName || title != that.title || email != that.email || phoneNumber != that.phoneNumber || avatar != that.avatar || link != that.link)
    }

    /**
     * Hashes the same seven fields that equals compares, so equal contacts hash alike.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            id,
            fullName,
            title,
            email,
            phoneNumber,
            avatar,
            link
        )
    }
}
