/*
 * Wraps one form submission in a cold Flow. It emits Loading, runs the gateway's submit call
 * through getResource, then re-emits the outcome as Success or Error. Nothing is sent until the
 * flow is collected, and each new collection sends the request again.
 */
package formsdata

import app.common.UiState
import app.network4.getResource
import app.util.intValueOrZero
import com.branelor.media.forms_v2.provider.repository.models.SubmitFormBody
import com.branelor.media.forms_v2.provider.repository.models.SubmitFormResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FormSubmitLoader(
    private val gateway: FormsV2Gateway,
    private val formId: String,
    private val body: SubmitFormBody
) {

    fun submit(): Flow<UiState<SubmitFormResponse?>> = flow {

        // Loading is emitted first, without a payload.
        emit(UiState.Loading(null))

        val result: UiState<SubmitFormResponse?> = getResource {
            gateway.api.submitForm(
                formId, body
            )
        }

        if (result is UiState.Success) {
            emit(UiState.Success(result.data))
        }

        // A result that is neither Success nor Error emits nothing more, so collectors see only
        // Loading. A null errorCode is reported as 0.
        if (result is UiState.Error) {
            emit(
                UiState.Error(
                    data = result.data,
                    errorCode = result.errorCode.intValueOrZero()
                )
            )
        }
    }
}
