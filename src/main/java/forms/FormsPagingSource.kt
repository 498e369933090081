package forms

import app.pagination.BaseListDataSource
import app.common.UiState
import forms3.FormsPage
import kotlinx.coroutines.flow.Flow
import app.factories.FormMapper
import app.forms.FormUI
import formsdata.FormsV2Gateway

/**
 * Pages forms from FormsV2Gateway for one fixed search string; a new query needs a new instance,
 * which the factory builds.
 */
class FormsPagingSource(
    private val repository: FormsV2Gateway,
    private val mapper: FormMapper,
    private val search: String
) : BaseListDataSource<FormsPage>() {

    override fun loadPage(page: Int, pageSize: Int): Flow<UiState<FormsPage>> {
        // The gateway takes pageSize before page, the reverse of this method's parameter order.
        return repository.getForms(pageSize, page, search)
    }

    override fun toItems(data: FormsPage): List<FormUI> {
        return mapper.toUI(data.forms)
    }

    override fun getNextKey(data: FormsPage): Int {
        // The next key is the page's pageSize field, not page plus one.
        return data.pageSize
    }

    override fun getPrevKey(data: FormsPage): Int {
        return data.page
    }
}
