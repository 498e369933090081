/*
 * Describes a teacher: id, first and last name, avatar URL and user id.
 */
package assessment

data class Teacher(val id: String, val firstName: String, val lastName: String, val avatarUrl: String, val userId: String)
