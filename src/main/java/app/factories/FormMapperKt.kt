@file:JvmName("FormMappers")

package app.factories

import app.forms.FormUI
import com.branelor.media.forms_v2.provider.domain.models.FormV2

/**
 * Copies only id, title, status, close date and unique id; any other FormUI state is dropped.
 */
fun toFormV2(formUI: FormUI): FormV2 {
    return FormV2(
        id = formUI.id,
        name = formUI.title,
        status = formUI.status,
        closeDate = formUI.closeDate,
        uniqueId = formUI.uniqueId
    )
}

/**
 * Receiver form of toFormV2.
 */
@JvmName("toFormV2Of")
fun FormUI.toFormV2(): FormV2 = toFormV2(this)

/**
 * The mapper object that ObjectFactory supplies to view models; maps as toFormV2 does.
 */
class FormMapperKt {
    fun toFormV2(formUI: FormUI): FormV2 = app.factories.toFormV2(formUI)
}
