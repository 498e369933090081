package forms

import app.pagination.BaseListDataSource
import app.common.UiState
import forms3.FormsPage
import kotlinx.coroutines.flow.Flow
import app.forms.FormUI
import formsdata.FormsV2Gateway
import sort.FormsMapper

/**
 * Pages forms from FormsV2Gateway for one fixed search string; a new query needs a new instance,
 * which the factory builds.
 */
class FormsPagingSource(
    private val repository: FormsV2Gateway,
    private val mapper: FormsMapper,
    private val search: String
) : BaseListDataSource<FormUI, FormsPage>() {

    override fun loadPage(page: Int, pageSize: Int): Flow<UiState<FormsPage>> {
        // The gateway takes pageSize before page, the reverse of this method's parameter order.
        return repository.getForms(pageSize, page, search)
    }

    override fun mapToItems(data: FormsPage): List<FormUI> {
        return mapper.toUI(data.forms)
    }

    override fun totalCount(data: FormsPage): Int {
        // The gateway's page carries the total count in its pageSize field.
        return data.pageSize
    }

    override fun pageCount(data: FormsPage): Int {
        // and the number of pages in its page field.
        return data.page
    }
}
