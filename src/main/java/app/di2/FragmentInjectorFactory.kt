/*
 * Builds the class info screen's injector per fragment. create makes a class info API provider
 * with index 4, plus a lambda that builds ClassInfoViewModel from that provider, the rooms store
 * and the main dispatcher. ScreenViewModelInjector runs that lambda at most once.
 */
package app.di2

import app.network.di.ApiServiceProvider
import app.remote.RemoteDataSourceImpl
import app.rooms.classinfo.ClassInfoMapper
import app.rooms.classinfo.ClassInfoUseCaseImpl
import classinfo.ClassInfoAPI
import classinfo.ClassInfoUiMapper
import classinfo.ui.ClassInfoViewModel
import com.branelor.rooms.class_info.ui.ClassInfoFragment
import dagger.android.AndroidInjector
import format.FormatUtils
import javax.inject.Provider
import repository.flow.RepositoryFlowProvider

/**
 * Makes the class info screen's injector: its view model follows the chosen class and loads the
 * class and its teachers from the platform's class info API.
 */
class FragmentInjectorFactory(
    private val appComponent: AppComponent,
    private val parentComponent: ApplicationComponentImpl,
) : AndroidInjector.Factory<Any> {

    override fun create(instance: Any): AndroidInjector<Any> {
        // Any other instance fails with a ClassCastException.
        instance as ClassInfoFragment
        val classInfoApi = ApiServiceProvider(FormatUtils(), appComponent.messageRepositoryProvider, 4)
        return ScreenViewModelInjector(parentComponent, ClassInfoViewModel::class.java, Provider {
            // The rooms store and the API service are fetched only when the view model is first
            // built, not when create runs.
            ClassInfoViewModel(
                RepositoryFlowProvider(appComponent.roomsStoreProvider.get()),
                ClassInfoUseCaseImpl(RemoteDataSourceImpl(classInfoApi.get() as ClassInfoAPI), ClassInfoMapper()),
                ClassInfoUiMapper,
                appComponent.dispatchersProvider.get().main,
            )
        })
    }
}
