package data.cloud

import app.assignments.AssignmentMapper
import app.classwork.ui.AttachmentsUiMapperHolder
import app.home.HomeService
import app.mapper.PostsRepository
import classwork.paging.ClassworkDataSourceFactory
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Index 0 makes the home feed's repository (home service, assignment mapper); 1 the classwork
 * list's data source factory (attachments mapper holder, posts repository).
 */
class CloudRepositoryFactory(
    private val firstProvider: Provider<*>,
    private val secondProvider: Provider<*>,
    private val index: Int,
) : Factory<Any> {

    override fun get(): Any = when (index) {
        0 -> CloudRepository(firstProvider.get() as HomeService, secondProvider.get() as AssignmentMapper)
        else -> ClassworkDataSourceFactory(
            firstProvider.get() as AttachmentsUiMapperHolder,
            secondProvider.get() as PostsRepository,
        )
    }
}
