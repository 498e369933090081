/*
 * Fetches one form's elements and turns each JSON:API element record into a FormV2Element. It
 * sorts them with FieldComparator and emits the list as Success after an initial Loading. Only a
 * Success result is mapped; any other outcome ends the flow after Loading with no further
 * emission.
 */
package formsdata

import app.common.UiState
import app.network4.getResource
import app.util.booleanValueOrFalse
import app.util.intValueOrZero
import com.branelor.media.forms_v2.provider.repository.models.FormElementDTO
import com.github.jasminb.jsonapi.JSONAPIDocument
import forms3.ElementChoice
import forms3.FormV2Element
import java.util.Collections
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import sort.FieldComparator

class FormsDetailsLoader(
    private val gateway: FormsV2Gateway,
    private val formId: String
) {

    fun load(): Flow<UiState<MutableList<FormV2Element>?>> = flow {

        emit(UiState.Loading(null))

        val result: UiState<JSONAPIDocument<List<FormElementDTO>>?> =
            getResource {
                gateway.api.listFormElements(formId)
            }

        if (result is UiState.Success) {

            val resultData: List<FormElementDTO>? = result.data?.get()

            // Null strings become empty, null numbers become 0 and null flags become false, while
            // dateTimeType stays nullable. A null data list yields an empty list. Each choice's
            // questionId comes from parsing the element id as an Int: id "12" gives 12 on every
            // choice of that element. An id that is missing or not numeric throws
            // NumberFormatException and ends the flow.
            val formsElements = resultData?.map { element ->

                FormV2Element(
                    element.id.orEmpty(),
                    element.title.orEmpty(),
                    element.position.intValueOrZero(),
                    element.elementType.orEmpty(),
                    element.config?.description.orEmpty(),
                    element.config?.requiredAnswer.booleanValueOrFalse(),
                    element.config?.charactersLimit.intValueOrZero(),
                    element.config?.isDropdown.booleanValueOrFalse(),
                    element.config?.dateTimeType,
                    element.elementChoices?.map { choices ->
                        ElementChoice(
                            questionId = element.id.orEmpty().toInt(),
                            choiceId = choices.id.orEmpty(),
                            choiceTitle = choices.title.orEmpty()
                        )
                    }.orEmpty(),
                    element.config?.leftLabel.orEmpty(),
                    element.config?.rightLabel.orEmpty(),
                    element.config?.upperBound ?: 0
                )
            }.orEmpty().toMutableList()

            // Sorting is skipped for zero or one element, where the order cannot change.
            if (formsElements.size > 1)
                Collections.sort(formsElements, FieldComparator<Any>())

            emit(UiState.Success(formsElements))
        }
    }
}
