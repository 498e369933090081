/*
 * Builds the submit-assignment screen's injector per fragment. Each create call makes two fresh
 * API providers from the message repository provider and wires them, with the application's shared
 * providers, into a SubmitAssignmentViewModelProvider. It wraps that in a ScreenViewModelInjector,
 * which keeps one view model per injector.
 */
package app.di2

import api.provider.ApiServiceProvider
import app.assignments.AssignmentDataSourceProvider
import app.attachments.AttachmentsProvider
import app.dispatch.DispatcherHolder
import app.pritavo.AssignmentSourceProvider
import app.pritavo.SubmitAssignmentViewModel
import app.pritavo.SubmitAssignmentViewModelProvider
import app.socket.AssignmentRepositoryProvider
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import dagger.android.AndroidInjector
import format.FormatUtils
import menu.repository.MenuRepositoryProvider
import paging.PagingProviderSwitch
import providers2.ProviderFactory
import repositories.RepositoryFactory

/**
 * The submit-assignment screen's injector factory: its view model is made as the view-assignment
 * screen's is (submissions, attachments and assignments repositories over the platform API).
 */
class AssignmentRepository(
    private val appComponent: AppComponent,
    private val parentComponent: ApplicationComponentImpl,
) : AndroidInjector.Factory<Any> {

    override fun create(instance: Any): AndroidInjector<Any> {
        // Any other instance fails here with a ClassCastException, so the factory works only for
        // SubmitAssignmentFragment.
        instance as SubmitAssignmentFragment
        // Index 3 of ProviderFactory feeds the AssignmentRepositoryProvider; index 1 of
        // ApiServiceProvider, on the next line, feeds the MenuRepositoryProvider.
        val submissionsApi = ProviderFactory(DispatcherHolder(), appComponent.messageRepositoryProvider, 3)
        val assignmentsApi = ApiServiceProvider<Any>(FormatUtils(), appComponent.messageRepositoryProvider, 1)
        // No view model is made here; DoubleCheck inside the injector calls the provider at most
        // once, on its first get.
        return ScreenViewModelInjector(
            parentComponent,
            SubmitAssignmentViewModel::class.java,
            SubmitAssignmentViewModelProvider.create(
                appComponent.applicationProvider,
                appComponent.authRepositoryProvider,
                AssignmentRepositoryProvider(submissionsApi, RepositoryFactory.InstanceHolder.INSTANCE, 3),
                appComponent.classesRepositoryProvider,
                appComponent.messagesThreadRepositoryProvider,
                appComponent.wardRepositoryProvider,
                AssignmentSourceProvider(AttachmentsProvider.InstanceHolder.INSTANCE, 0),
                PagingProviderSwitch.create(appComponent.fragmentFactory),
                MenuRepositoryProvider<Any>(assignmentsApi, AssignmentDataSourceProvider.InstanceHolder.INSTANCE, 0),
            ),
        )
    }
}
