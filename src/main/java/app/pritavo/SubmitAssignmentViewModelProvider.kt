/*
 * A factory that builds one SubmitAssignmentViewModel per get() call from nine providers. Each
 * provider is read and cast to its constructor parameter type only when get() runs. The providers
 * must therefore be passed in the constructor's parameter order; a provider that yields another
 * type fails with ClassCastException at the first get(). Whether the repositories behind the view
 * model are fresh or shared depends on the providers, not on this class. create() builds the same
 * factory typed for ViewModel.
 */
package app.pritavo

import android.app.Application
import androidx.lifecycle.ViewModel
import app.account.WardRepository
import app.chat.thread.MessagesThreadRepository
import app.classes.ClassesRepository
import app.injection2.AttachmentsRepository
import app.submitassignment.SubmitAssignmentRepository
import auth.AuthRepository
import dagger.internal.Factory
import javax.inject.Provider
import menu.repository.MenuRepository

/** Makes the assignment screens' view model, in its constructor's order. */
class SubmitAssignmentViewModelProvider<T : Any>(
    private val applicationProvider: Provider<*>,
    private val authRepositoryProvider: Provider<*>,
    private val submitAssignmentRepositoryProvider: Provider<*>,
    private val classesRepositoryProvider: Provider<*>,
    private val messagesThreadRepositoryProvider: Provider<*>,
    private val wardRepositoryProvider: Provider<*>,
    private val mapperProvider: Provider<*>,
    private val attachmentsRepositoryProvider: Provider<*>,
    private val assignmentsRepositoryProvider: Provider<*>,
) : Factory<T> {

    /**
     * The cast to T is unchecked and erased at runtime, so a wrong T shows up only where the
     * caller uses the result. The last provider is passed as the MenuRepository argument.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = SubmitAssignmentViewModel(
        applicationProvider.get() as Application,
        authRepositoryProvider.get() as AuthRepository,
        submitAssignmentRepositoryProvider.get() as SubmitAssignmentRepository,
        classesRepositoryProvider.get() as ClassesRepository,
        messagesThreadRepositoryProvider.get() as MessagesThreadRepository,
        wardRepositoryProvider.get() as WardRepository,
        mapperProvider.get() as AttachmentDataMapper,
        attachmentsRepositoryProvider.get() as AttachmentsRepository,
        assignmentsRepositoryProvider.get() as MenuRepository,
    ) as T

    companion object {
        @JvmStatic
        fun create(
            applicationProvider: Provider<*>,
            authRepositoryProvider: Provider<*>,
            submitAssignmentRepositoryProvider: Provider<*>,
            classesRepositoryProvider: Provider<*>,
            messagesThreadRepositoryProvider: Provider<*>,
            wardRepositoryProvider: Provider<*>,
            mapperProvider: Provider<*>,
            attachmentsRepositoryProvider: Provider<*>,
            assignmentsRepositoryProvider: Provider<*>,
        ): SubmitAssignmentViewModelProvider<ViewModel> = SubmitAssignmentViewModelProvider(
            applicationProvider, authRepositoryProvider, submitAssignmentRepositoryProvider,
            classesRepositoryProvider, messagesThreadRepositoryProvider, wardRepositoryProvider,
            mapperProvider, attachmentsRepositoryProvider, assignmentsRepositoryProvider,
        )
    }
}
