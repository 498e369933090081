/*
 * Builds the class menu section list with badge counts. It combines the current class state with
 * the badge stream and rebuilds the tabs on each emission from either source. Each tab is paired
 * with the matching badge count and mapped to a menu section. The result is exposed as LiveData.
 */
package pririlor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.badges.BadgesNotifier
import app.classes.ClassesRepository
import app.classes.model.SectionType
import app.classmenu.PririLorFactory
import app.common.Event
import app.tracking.BaseNavigationViewModel
import app.util.intValueOrZero
import badge.BadgeType
import kotlinx.coroutines.flow.combine

class PririLorViewModel(
    val classesRepository: ClassesRepository,
    private val mapper: PririLorFactory,
    badgesNotifier: BadgesNotifier,
) : BaseNavigationViewModel() {

    /**
     * Mutable source kept internal; outside code reads it through the read-only items.
     */
    internal val mutableItems = MutableLiveData<Event<Any>>()
    val items: LiveData<Event<Any>> = mutableItems

    val roomsSectionList =
        classesRepository.currentClassStateRef.combine(badgesNotifier.badges) { currentClassState, badges ->
            classesRepository.buildTabs().map { section ->
                val classBadgeCount =
                    badges.find {
                        // The when covers every BadgeType, so adding a constant forces a new
                        // mapping here.
                        currentClassState.content.id == it.classId && section.type == when (it.badgeType) {
                            BadgeType.STREAM -> SectionType.STREAMS
                            BadgeType.CLASSWORK -> SectionType.CLASSWORK
                            BadgeType.MATERIALS -> SectionType.MATERIALS
                            BadgeType.MESSAGES -> SectionType.MESSAGES
                            BadgeType.BEHAVIOR -> SectionType.BEHAVIOR
                        }
                    }?.count

                // When no badge matches, the count is null and is passed through intValueOrZero.
                mapper.toMenuSection(section, classBadgeCount.intValueOrZero())
            }
        }.asLiveData()
}
