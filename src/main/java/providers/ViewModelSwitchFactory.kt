package providers

import app.data.GetFileInfoUseCase
import app.di.providers3.DocumentDetailsViewModel
import dagger.internal.Factory
import documents.DocumentMapper
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

/** Makes the document details' view model (file info use case, mapper, dispatcher); [index] 2 is its only binding. */
class ViewModelSwitchFactory<T : Any>(
    private val fileInfoProvider: Provider<*>,
    private val mapperProvider: Provider<*>,
    private val dispatcherProvider: Provider<*>,
    private val index: Int,
) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = DocumentDetailsViewModel(
        fileInfoProvider.get() as GetFileInfoUseCase,
        mapperProvider.get() as DocumentMapper,
        dispatcherProvider.get() as CoroutineDispatcher,
    ) as T
}
