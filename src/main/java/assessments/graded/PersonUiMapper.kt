/*
 * Turns a Teacher into a TeacherUI, keeping the id and avatar URL and joining the first and last
 * names with one space.
 */
package assessments.graded

import app.assessment.result.TeacherUI
import assessment.Teacher

class PersonUiMapper {
    companion object {

        fun map(teacher: Teacher): TeacherUI {
            return TeacherUI(
                id = teacher.id,
                name = teacher.firstName + " " + teacher.lastName,
                avatarUrl = teacher.avatarUrl
            )
        }
    }
}
