package app.feed2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import app.di.factories.OrganizationState
import app.events.model.EventUI
import app.feed.CombinedFeed
import app.menu.Menu
import app.tracking.BaseNavigationViewModel
import data.cloud.CloudRepository
import data.cloud.CloudSourceAdapter
import kotlinx.coroutines.flow.filter
import school.repository.SchoolAppRepository

class HomeViewModel(
    private val homeFeedRepository: CloudRepository,
    val organizationRepository: OrganizationState,
    branelorSchoolAppRepository: SchoolAppRepository
) : BaseNavigationViewModel() {

    // Only organizations with a positive id are passed on.
    val activeItems = organizationRepository
        .currentOrganizationView
        .filter { it.id > 0 }
        .asLiveData()

    /**
     * The mutable holders stay private so that observers can read these LiveData values but cannot
     * write them.
     */
    private val mutableFeedEvents = MutableLiveData<Menu>()
    val feedEvents: LiveData<Menu> = mutableFeedEvents
    private val mutableHomeItems = MutableLiveData<List<EventUI>>()
    val homeItems: LiveData<List<EventUI>> = mutableHomeItems
    private val mutableBanners = MutableLiveData<List<CombinedFeed>>()
    val banners: LiveData<List<CombinedFeed>> = mutableBanners
    /**
     * Nothing reaches schoolFeed until this trigger is set at least once, because switchMap never
     * maps before the first value.
     */
    val refreshTrigger = MutableLiveData<Unit>()
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    // Each refresh trigger starts a new feed flow.
    val schoolFeed = refreshTrigger.switchMap {
        // Every emission of mutableRefreshTrigger builds a fresh CloudSourceAdapter, and switchMap
        // stops observing the previous feed's LiveData, so only the latest refresh reaches
        // schoolFeed.
        CloudSourceAdapter(homeFeedRepository).resultFlow.asLiveData()
    }

    /** The feed's posts and articles, shown as the header's banners. */
    fun setMutableBanners(items: List<CombinedFeed>?) {
        mutableBanners.value = items
    }

    /** The school's coming events, shown in the events carousel. */
    fun setFeedEvents(events: List<EventUI>?) {
        mutableHomeItems.value = events
    }

    /** The day's menu shown at the bottom of the home screen. */
    val selectedItem: MutableLiveData<Menu>
        get() = mutableFeedEvents
}
