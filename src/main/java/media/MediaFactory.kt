/*
 * Creates an AthleticsViewModel from its four providers each time get is called and returns it as
 * T. Each provider is read once per call, and its value goes to the constructor in declaration
 * order.
 */
package media

import app.athletics.ui.AthleticsViewModel
import app.athletics3.AthleticsScoresSourceFactory
import app.calendar.CalendarDependencies
import app.di.factories.OrganizationState
import app.feature.NamedEntityFactory
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Makes the athletics screen's view model (calendar, organizations, scores source, entity
 * mapper); [index] 1 is its only binding.
 */
class MediaFactory<T : Any>(
    private val calendarProvider: Provider<CalendarDependencies>,
    private val organizationStateProvider: Provider<OrganizationState>,
    private val sourceFactoryProvider: Provider<AthleticsScoresSourceFactory>,
    private val mapperProvider: Provider<NamedEntityFactory>,
    private val index: Int,
) : Factory<T> {
    /**
     * The cast to T is unchecked because T is erased at runtime. If this factory is bound under an
     * unrelated type, the failure appears where the caller uses the result, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = AthleticsViewModel(
        calendarProvider.get(),
        organizationStateProvider.get(),
        sourceFactoryProvider.get(),
        mapperProvider.get(),
    ) as T
}
