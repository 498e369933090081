/*
 * Converts a timetable ClassInfo into its display form, copying each teacher into a TeacherUI and
 * the description into content.
 */
package classinfo

import app.timetable.ClassInfo

object ClassInfoUiMapper {

    /**
     * The lambda parameter shadows model, so inside map it names each teacher.
     */
    fun toClassInfoUi(model: ClassInfo): ClassInfoUI = ClassInfoUI(
        teacherList = model.teachers.map { model ->
            TeacherUI(
                id = model.id,
                firstName = model.firstName,
                lastName = model.lastName,
                email = model.email,
                avatarUrl = model.avatarUrl
            )
        },
        content = model.description,
        className = model.className,
        translated = model.translated
    )

}
