package sort

import app.forms.FormUI
import com.branelor.media.forms_v2.provider.domain.models.FormV2

/**
 * Maps forms to the rows of the forms list; absent fields become empty strings.
 */
class FormsMapper {
    fun toUI(forms: List<FormV2>): List<FormUI> = forms.map { form ->
        FormUI(
            form.id,
            form.uniqueId ?: "",
            form.name ?: "",
            form.status ?: "",
            form.closeDate ?: ""
        )
    }
}
