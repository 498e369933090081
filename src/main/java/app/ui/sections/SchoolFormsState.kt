/*
 * Immutable bundle of the current school, its forms flag and an optional forms list.
 */
package app.ui.sections

import com.branelor.media.forms_v2.provider.domain.models.FormV2
import school.model.SchoolsModel

class SchoolFormsState(
    val currentSchool: SchoolsModel,
    val hasForms: Boolean,
    val forms: List<FormV2>?
)
