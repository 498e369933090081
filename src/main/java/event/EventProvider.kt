package event

import app.di.factories.OrganizationState
import app.forms2.FormsViewModel
import assessment.data.AssessmentDataSource
import dagger.internal.Factory
import javax.inject.Provider

/** Makes the forms screen's view model (data source, organizations); [index] 1 is its only binding. */
class EventProvider<T : Any>(
    private val dataSourceProvider: Provider<AssessmentDataSource>,
    private val organizationStateProvider: Provider<OrganizationState>,
    private val index: Int,
) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = FormsViewModel(dataSourceProvider.get(), organizationStateProvider.get()) as T
}
