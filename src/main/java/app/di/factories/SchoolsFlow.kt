/*
 * Wraps a flow of section lists. Each emitted list is converted to SchoolsModel values by the
 * repository's mapper before it reaches the downstream collector.
 */
package app.di.factories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.sections.SchoolEntitySections
import school.model.SchoolsModel

class SchoolsFlow(private val flow: Flow<List<SchoolEntitySections>>, private val repository: OrganizationState): Flow<List<SchoolsModel>> {
    class SchoolsFlowCollector<T>(private val collector: FlowCollector<List<SchoolsModel>>, private val repository: OrganizationState):
        FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast holds because SchoolsFlow only builds this collector over a Flow of
            // List<SchoolEntitySections>.
            collector.emit(repository.mapper.mapSections(value as List<SchoolEntitySections>))
        }
    }

    override suspend fun collect(collector: FlowCollector<List<SchoolsModel>>) {
        flow.collect(SchoolsFlowCollector(collector, repository))
    }
}
