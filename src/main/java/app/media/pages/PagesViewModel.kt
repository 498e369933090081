/*
 * Holds the pages screen state as LiveData. This covers the organization and selected feature,
 * each kept only when its id is above zero, plus the page list, a loading flag and one page value.
 * loadPages collects PagesPagingSource's result flow in viewModelScope and gives each state to
 * LoadPagesContinuation, which writes pagesLiveData and loadingLiveData.
 */
package app.media.pages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import pages.PagesPagingSource
import app.di.factories.OrganizationState
import app.pages.model.Page
import app.tracking.BaseNavigationViewModel
import kotlinx.coroutines.flow.filter
import pages.PagesRepository

class PagesViewModel(
    val pagesRepository: PagesRepository,
    organizationRepository: OrganizationState
) : BaseNavigationViewModel() {

    val pagesFlow = organizationRepository.currentOrganizationView.filter {
        it.id > 0
    }.asLiveData()
    val pageCountFlow = organizationRepository.selectedFeatureView.filter {
        it.id > 0
    }.asLiveData()

    val pagesLiveData = MediatorLiveData<List<Page>>()
    val pages: LiveData<List<Page>> = pagesLiveData
    /**
     * Starts false. It becomes true after an error or an empty result.
     */
    val loadingLiveData = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingLiveData
    val errorLiveData = MutableLiveData<Page>()
    val error: LiveData<Page> = errorLiveData

    /** The pages the tabs show. */
    val tabPages: LiveData<List<Page>> = pages

    /** The page of the selected tab; the screen shows it (observed through error). */
    val selectedPage: LiveData<Page> = errorLiveData

    /** Fetches the section's pages and publishes them (LoadPagesContinuation). */
    fun loadPages() {
        // Each call starts its own collector, and every collector runs until viewModelScope is
        // cancelled.
        viewModelScope.launch {
            PagesPagingSource(pagesRepository).resultFlow.collect { LoadPagesContinuation(this@PagesViewModel).invoke(it) }
        }
    }
}
