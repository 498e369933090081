package app.di2

import app.forms.api.FormsApi
import app.forms.list.FormsV2ListViewModel
import app.network.di.FormsRetrofitProvider
import com.branelor.media.forms_v2.ui.FormsV2ListFragment
import dagger.android.AndroidInjector
import forms.FormsPagingSourceFactory
import formsdata.FormsV2Gateway
import javax.inject.Provider
import sort.FormsMapper

/**
 * Each call returns a new injector factory for the forms list: its view model pages the school's
 * forms from the forms API (FormsRetrofitProvider index 1).
 */
class FormsV2ListInjectorProvider(private val component: ApplicationComponentImpl) : Provider<Any> {

    override fun get(): Any = AndroidInjector.Factory<Any> { instance ->
        instance as FormsV2ListFragment
        val appComponent = component.appComponent
        val formsApi = FormsRetrofitProvider(FormsModule(), appComponent.dispatcherProvider, appComponent.chatApiProvider, appComponent.securePreferencesProvider, 1)
        ScreenViewModelInjector(component, FormsV2ListViewModel::class.java, Provider {
            val mapper = FormsMapper()
            FormsV2ListViewModel(
                appComponent.uploadProvider.get(),
                FormsPagingSourceFactory(FormsV2Gateway(formsApi.get() as FormsApi, mapper), mapper),
                mapper,
            )
        })
    }
}
