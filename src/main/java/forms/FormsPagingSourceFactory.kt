package forms

import app.pagination.BaseDataSourceFactory
import app.pagination.BaseListDataSource
import formsdata.FormsV2Gateway
import sort.FormsMapper

class FormsPagingSourceFactory(private val repository: FormsV2Gateway, private val mapper: FormsMapper) : BaseDataSourceFactory<Any>(0) {

    /**
     * Read only when a data source is created, so a change applies to the next source built.
     */
    var query: String = ""

    /**
     * Each call captures the current query in a fresh FormsPagingSource.
     */
    override fun createListDataSource(): BaseListDataSource<*> {
        return FormsPagingSource(repository, mapper, query)
    }

}
