/*
 * Builds the message thread's view model from seven untyped providers, casting each one to the
 * parameter at its position. The mapper and dispatchers are created directly, so every get() makes
 * a new view model with fresh instances of both. create() wires the providers in the same order.
 */
package app.messagethread

import android.app.Application
import androidx.lifecycle.ViewModel
import app.account.WardRepository
import app.chat.thread.MessagesThreadRepository
import app.classes.ClassesRepository
import app.common.FeatureFlagClient
import app.dispatch.DispatchersProvider
import app.injection2.AttachmentsRepository
import dagger.internal.Factory
import javax.inject.Provider
import paging.MessageThreadDependencies

/**
 * Makes the message thread's view model, in its constructor's order; the message mapper and the
 * dispatchers need nothing.
 */
class MessagesThreadViewModelFactory<T : Any>(
    private val applicationProvider: Provider<*>,
    private val wardRepositoryProvider: Provider<*>,
    private val repositoryProvider: Provider<*>,
    private val classesRepositoryProvider: Provider<*>,
    private val attachmentsRepositoryProvider: Provider<*>,
    private val dependenciesProvider: Provider<*>,
    private val flagClientProvider: Provider<*>,
) : Factory<T> {

    /**
     * A provider whose slot holds the wrong type throws ClassCastException here. The final cast to
     * T is unchecked, so a mismatched T fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = MessagesThreadViewModel(
        applicationProvider.get() as Application,
        wardRepositoryProvider.get() as WardRepository,
        repositoryProvider.get() as MessagesThreadRepository,
        classesRepositoryProvider.get() as ClassesRepository,
        attachmentsRepositoryProvider.get() as AttachmentsRepository,
        MessageMapper(),
        dependenciesProvider.get() as MessageThreadDependencies,
        flagClientProvider.get() as FeatureFlagClient,
        DispatchersProvider(),
    ) as T

    companion object {
        /**
         * Fixes T to ViewModel. Since every argument is Provider<*>, passing two providers in
         * swapped order still compiles and fails only when get() casts them.
         */
        @JvmStatic
        fun create(
            applicationProvider: Provider<*>,
            wardRepositoryProvider: Provider<*>,
            repositoryProvider: Provider<*>,
            classesRepositoryProvider: Provider<*>,
            attachmentsRepositoryProvider: Provider<*>,
            dependenciesProvider: Provider<*>,
            flagClientProvider: Provider<*>,
        ): MessagesThreadViewModelFactory<ViewModel> = MessagesThreadViewModelFactory(
            applicationProvider, wardRepositoryProvider, repositoryProvider, classesRepositoryProvider,
            attachmentsRepositoryProvider, dependenciesProvider, flagClientProvider,
        )
    }
}
