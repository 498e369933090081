/*
 * Entry point for forms data. Each call builds a fresh loader for its arguments, passing the
 * gateway itself so the loader can reach api, and returns that loader's Flow. Details and
 * submission requests start only when their flows are collected.
 */
package formsdata

import app.common.UiState
import app.forms.api.FormsApi
import com.branelor.media.forms_v2.provider.repository.models.SubmitFormBody
import com.branelor.media.forms_v2.provider.repository.models.SubmitFormResponse
import forms3.FormV2Element
import forms3.FormsPage
import kotlinx.coroutines.flow.Flow
import sort.FormsMapper

class FormsV2Gateway(val api: FormsApi, val mapper: FormsMapper) {

    fun getForms(limit: Int, offset: Int, query: String): Flow<UiState<FormsPage>> =
        FormsPagingSource(this, limit, offset, query).resultFlow

    fun getFormsDetails(formId: String): Flow<UiState<MutableList<FormV2Element>?>> =
        FormsDetailsLoader(this, formId).load()

    fun submitForm(formId: String, body: SubmitFormBody): Flow<UiState<SubmitFormResponse?>> =
        FormSubmitLoader(this, formId, body).submit()
}
