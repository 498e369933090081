/*
 * Holds one class's data as immutable values, linking an owner Teacher and a list of further
 * Teachers.
 */
package app.timetable

/**
 * Every property has a default, so ClassInfo() builds an empty record with blank strings, false
 * and empty collections.
 */
data class ClassInfo(
        val id: String = "",
        val className: String = "",
        val buildingId: String = "",
        val description: String = "",
        val colorCodes: Map<String, Boolean> = mapOf(),
        val published: Boolean = false,
        val owner: Teacher = Teacher(),
        val createdAt: String = "",
        val updatedAt: String = "",
        val archivedAt: String = "",
        val teachers: List<Teacher> = listOf(),
        val translated: String =  ""
)
