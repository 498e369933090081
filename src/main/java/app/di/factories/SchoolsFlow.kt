package app.di.factories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import school.model.SchoolsModel

class SchoolsFlow(private val flow: Flow<List<SchoolsModel>>, private val repository: OrganizationRepository): Flow<List<SchoolsModel>> {
    class SchoolsFlowCollector<T>(private val collector: FlowCollector<T>, private val repository: OrganizationRepository):
        FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Each emitted list is replaced by the repository mapper's sectioned version before
            // passing on.
            collector.emit(repository.mapper.mapSections(value as List<SchoolsModel>) as T)
        }
    }

    /**
     * Wraps the upstream flow so collectors only ever receive mapped school lists.
     */
    override suspend fun collect(collector: FlowCollector<List<SchoolsModel>>) {
        flow.collect(SchoolsFlowCollector(collector, repository))
    }
}
