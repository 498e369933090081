/*
 * Chooses one of two view models by the index fixed at construction. The same three untyped
 * provider slots feed both constructors, and each value is cast to the type its position needs.
 */
package app.feed2

import app.account.WardRepository
import app.chat.thread.MessagesThreadRepository
import app.di.factories.OrganizationState
import app.messagethread.MessageMapper
import app.messagethread.MessagesThreadMembersViewModel
import dagger.internal.Factory
import data.cloud.CloudRepository
import javax.inject.Provider
import school.repository.SchoolAppRepository

/**
 * Index 0 makes the home screen's view model (home repository, organizations, school app); 1 the
 * thread members' view model (wards, thread repository, message mapper).
 */
class HomeViewModelProvider(
    private val firstProvider: Provider<*>,
    private val secondProvider: Provider<*>,
    private val thirdProvider: Provider<*>,
    private val index: Int,
) : Factory<Any> {

    /**
     * Each call reads the providers and builds a new instance. Any index other than 0 takes the
     * else branch. A slot holding the wrong type throws ClassCastException here.
     */
    override fun get(): Any = when (index) {
        0 -> HomeViewModel(
            firstProvider.get() as CloudRepository,
            secondProvider.get() as OrganizationState,
            thirdProvider.get() as SchoolAppRepository,
        )
        else -> MessagesThreadMembersViewModel(
            firstProvider.get() as WardRepository,
            secondProvider.get() as MessagesThreadRepository,
            thirdProvider.get() as MessageMapper,
        )
    }
}
