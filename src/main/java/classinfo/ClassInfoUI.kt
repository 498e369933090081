/*
 * Display state for a class's info screen; every field defaults to empty.
 */
package classinfo

data class ClassInfoUI(
    val teacherList: List<TeacherUI> = emptyList(),
    val content: String = "",
    val className: String = "",
    val translated: String = ""

)
