/*
 * Builds a FormsPagingSource for the paging framework, handing it the gateway, mapper and current
 * search text.
 */
package forms

import app.pagination.BaseDataSourceFactory
import app.pagination.BaseListDataSource
import app.pagination.TokenBaseListDataSource
import formsdata.FormsV2Gateway
import sort.FormsMapper

class FormsPagingSourceFactory(private val repository: FormsV2Gateway, private val mapper: FormsMapper) : BaseDataSourceFactory(0) {

    /**
     * Read only when a new source is created, so a changed query takes effect once the list source
     * is rebuilt.
     */
    var query: String = ""

    @Suppress("UNCHECKED_CAST")
    override fun createListDataSource(): BaseListDataSource<Any, Any> {
        return FormsPagingSource(repository, mapper, query) as BaseListDataSource<Any, Any>
    }

    // Type 0: only list sources are made.
    override fun createSecondaryDataSource(): TokenBaseListDataSource<Any, Any> =
        throw UnsupportedOperationException("forms are paged by page number only")

}
