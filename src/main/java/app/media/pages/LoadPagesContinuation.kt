/*
 * Applies one UiState to a PagesViewModel. A success publishes the page list, and an error sets
 * the loading flag. Any other state changes nothing.
 */
package app.media.pages

import app.common.UiState
import app.pages.model.Page

class LoadPagesContinuation(private val viewModel: PagesViewModel) : suspend (UiState<*>) -> Unit {

    override suspend fun invoke(param: UiState<*>) {
        if (param is UiState.Success<*>)
            with(param.data as List<Page>) {
                viewModel.pagesLiveData.value = this
                // The flag tracks emptiness: zero pages gives true, and three pages gives false.
                viewModel.loadingLiveData.value = this.isEmpty()
            }
        if (param is UiState.Error<*>) {
            with(param.data as List<Page>?) {
                viewModel.loadingLiveData.value = true
            }
        }
    }
}
