package app.home.feed

import app.common.UiState
import app.livefeed.LiveFeedViewModel
import com.branelor.app.home.combined.ui.CombinedFeedFragment
import com.branelor.app.home.ui.HomeFragment
import com.branelor.app.live_feed.ui.LiveFeedFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.menu.sections.SectionsMenuFragment
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.staff.ui.StaffFragment

/*
 * Members of the screens and their view models under the names of their JVM getters, as the
 * shared observers and listeners of the feed screens read them (`getHomeViewModel()`, ...): Kotlin
 * offers that form only for Java getters.
 */

fun CombinedFeedFragment.getFeedViewModel() = feedViewModel

fun HomeFragment.getHomeViewModel() = homeViewModel

fun LiveFeedFragment.getLiveFeedViewModel() = liveFeedViewModel

fun AthleticsFragment.getAthleticsViewModel() = athleticsViewModel

fun MainActivity.getMainViewModel() = mainViewModel

fun SectionsMenuFragment.getSectionsViewModel() = sectionsViewModel

fun StaffFragment.getStaffViewModel() = getViewModel()

fun LiveFeedViewModel.getSelectedFeedItemLiveData() = selectedFeedItemLiveData

fun LiveFeedViewModel.getMutableFeedItems() = mutableFeedItems

fun <T> UiState<T>.getData(): T? = data
