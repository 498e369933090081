/*
 * A class with its teachers and settings; all fields default, so ClassModel() needs no arguments.
 */
package app.classes.model

data class ClassModel(
    val className: String = "",
    val colorCode: String = "",
    val id: String = "",
    val numberId: Long = -1,
    val termClassComposeId: String = "",
    val teachers: List<Teacher> = emptyList(),
    val settings: ClassSettings = ClassSettings()
)
