/*
 * Holds one teacher's profile and timestamps as immutable values; ClassInfo uses it for its owner
 * and teacher list.
 */
package app.timetable

data class Teacher(
        val id: String  = "",
        val firstName : String = "",
        val lastName: String = "",
        val email: String = "",
        val avatarUrl: String = "",
        val entityType: String = "",
        val classCount: String = "",
        val createdAt: String = "",
        val updatedAt: String = "",
        val archivedAt: String = ""
)
