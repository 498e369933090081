/*
 * Builds one of two view models from three untyped providers, chosen by the index fixed at
 * construction. Each get() calls all three providers again and casts their values to the
 * constructor's parameter types, so a provider of the wrong type throws ClassCastException there.
 */
package badges

import app.data.GetFileInfoUseCase
import app.di.factories.OrganizationState
import app.di.providers3.DocumentDetailsViewModel
import app.feature.NamedEntityFactory
import app.staff.paging.StaffPagingFactory
import dagger.internal.Factory
import documents.DocumentMapper
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import staff.ui.StaffViewModel

/**
 * Index 2 makes the document details' view model (file info use case, mapper, dispatcher); 3 the
 * staff directory's view model (organizations, paging factory, entity mapper).
 */
class CompositeFactory<T : Any>(
    private val firstProvider: Provider<*>,
    private val secondProvider: Provider<*>,
    private val thirdProvider: Provider<*>,
    private val index: Int,
) : Factory<T> {

    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (index) {
        // Every index other than 2 builds the staff view model. The cast to T is unchecked, so a
        // mismatched T fails only where the caller uses the result.
        2 -> DocumentDetailsViewModel(
            firstProvider.get() as GetFileInfoUseCase,
            secondProvider.get() as DocumentMapper,
            thirdProvider.get() as CoroutineDispatcher,
        )
        else -> StaffViewModel(
            firstProvider.get() as OrganizationState,
            secondProvider.get() as StaffPagingFactory,
            thirdProvider.get() as NamedEntityFactory,
        )
    } as T
}
