/*
 * Routes LiveData updates for many unrelated screens through one Observer class. The integer kind
 * picks a branch in onChanged, which casts target to that screen's fragment, activity or adapter,
 * and casts the emitted value to the type that branch expects. Nothing is kept between calls
 * beyond the two constructor values, and each branch reads and writes only its own screen's
 * bindings and view models. Kind and target must be paired to match, because a mismatch fails at
 * the cast at the top of the branch. Kinds 0 to 12 have their own branches, and every other kind
 * falls through to a recipient list adapter.
 */
package app.home.feed

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.branelor.core_ui.getBinding
import androidx.recyclerview.widget.LinearSnapHelper
import app.databinding2.BaseLiveFeedBinding
import app.databinding2.HomeScreenBinding
import app.databinding2.SwitchCardBinding
import app.feed.FeedPayload
import app.feed2.EventsFeedAdapter
import app.feed2.HomeFeedAdapter
import app.feed2.SnapScrollListener
import app.common.UiState
import app.paging.ListState
import app.livefeed2.LiveFeed
import app.forms.FormUI
import app.athletics.ui.CircleBadgeSpan
import app.staff.StaffListBinding
import app.messages.ui.RecipientListAdapter
import app.util.AppUtils
import app.util.AppUtils.Companion.hideKeyboard
import app.util.AppUtils.Companion.isPositive
import app.survey.Question
import app.attachments.AttachmentUI
import com.branelor.rooms.message_thread.ui.models.RecipientUI
import app.feature.NamedEntity
import ui.pritavo.SubmitAssignmentBinding
import athletics.AthleticsBinding
import badge.Badge
import app.assignments2.ClassworkListBinding
import imageeditorbinding.ActivityImageEditorBinding as ImageEditorBinding
import school.model.FilterModel
import school.model.SchoolsModel
import com.branelor.app.home.combined.ui.CombinedFeedFragment
import com.branelor.app.home.ui.HomeFragment
import com.branelor.app.live_feed.ui.LiveFeedFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.menu.sections.SectionsMenuFragment
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.app.submit_assignment.ViewAssignmentFragment
import com.branelor.classwork.ui.ClassworkListFragment
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.forms_v2.details.FormV2DetailsFragment
import com.branelor.media.forms_v2.ui.FormsV2ListFragment
import com.branelor.media.staff.ui.StaffFragment
import com.branelor.sciotovalleyoh.R
import com.bumptech.glide.Glide

/**
 * Observer shared by several screens; [kind] selects the screen-specific handling of [target].
 */
class FragmentObserver(val kind: Int, val target: Any?) :
    Observer<Any?> {

    /** The combined feed's observer of its school (kind 0). */
    constructor(fragment: CombinedFeedFragment) : this(0, fragment)

    /**
     * Each call does its work synchronously, on whatever thread LiveData delivers on. Most
     * branches cast value to a nullable type and then use !!, so a null emission throws
     * NullPointerException rather than being skipped.
     */
    override fun onChanged(value: Any?) {
                // Any kind not listed below reaches the else branch, so an unexpected kind is
                // treated as a RecipientListAdapter target.
                when(this.kind) {
                    0 -> {
                        val fragment = this.target as CombinedFeedFragment
                        val schoolsModel = value as SchoolsModel?
                        val section = schoolsModel!!.combinedFeedSection
                        // Both the school and its combined feed section are required here; either
                        // being null throws at the !! above.
                        val viewModel = fragment.getFeedViewModel()
                        val sectionId = section!!.id
                        val dataSourceFactory = viewModel.combinedFeedDataSourceFactory
                        val lastId = dataSourceFactory.lastId
                        // The paged combined feed is reloaded only when the section changes or
                        // none was loaded yet. For example, lastId 7 and a new sectionId 7 skips
                        // the refresh, while 7 followed by 9 stores 9 and refreshes.
                        if (lastId == null || sectionId != lastId) {
                            dataSourceFactory.lastId = sectionId
                            dataSourceFactory.refresh()
                        }
                        
                        val feedViewModel = fragment.getFeedViewModel()
                        // Each section filter becomes a menu item via the view model's mapper, and
                        // the current selection is then cleared so no stale filter from the
                        // previous school stays chosen.
                        val menuItems = section.sectionFilters.map { item ->
                            feedViewModel.mapper.create(item.name, item.id)
                        }
    
                        feedViewModel.itemsList.value = menuItems
                        feedViewModel.selectedItem.value = null
                    }
                    1 -> {
                        val fragment = this.target as HomeFragment
                        val uiState = value as UiState<*>?
                        (fragment.getBinding() as HomeScreenBinding).setTabs(uiState)
                        (fragment.getBinding() as HomeScreenBinding).swipeRefresh.setRefreshing(false)
                        // A Loading state only updates tabs and stops the refresh spinner. Any
                        // other state must carry a FeedPayload, since its data is cast without a
                        // check.
                        if ((uiState is UiState.Loading).not()) {
                            // The logo is requested only for a non-empty URL, so an empty one
                            // leaves whatever image the view already shows.
                            if(((uiState!!.getData() as FeedPayload).meta.logoUrl.isEmpty()).not()) {
                                val request = Glide.with(fragment).load((uiState.getData() as FeedPayload).meta.logoUrl)
                                request.fitCenter().into((fragment.getBinding() as HomeScreenBinding).logoImage)
                            }
                            // Banners and events are pushed to the view model even when null,
                            // while the adapters are replaced only for non-empty lists, so an
                            // empty payload keeps the previous list on screen.
                            fragment.getHomeViewModel().setMutableBanners((uiState.getData() as FeedPayload).combined)
                            if(((uiState.getData() as FeedPayload).combined == null).not()) {
                                if(((uiState.getData() as FeedPayload).combined!!.isEmpty()).not()) {
                                    fragment.combinedFeedAdapter = HomeFeedAdapter(fragment.getHomeViewModel(), (uiState.getData() as FeedPayload).combined)
                                    (fragment.getBinding() as HomeScreenBinding).feedList.setAdapter(fragment.combinedFeedAdapter)
                                }
                            }
                            fragment.getHomeViewModel().setFeedEvents((uiState.getData() as FeedPayload).events)
                            if(((uiState.getData() as FeedPayload).events == null).not()) {
                                if(((uiState.getData() as FeedPayload).events!!.isEmpty()).not()) {
                                    (fragment.getBinding() as HomeScreenBinding).sectionList.setAdapter(EventsFeedAdapter(fragment.getHomeViewModel(), (uiState.getData() as FeedPayload).events))
                                    // One tab is added per event to act as a page indicator. The
                                    // tab strip is the TabLayout's first child, and disabling each
                                    // tab view stops taps from changing the selected tab.
                                    val count = (uiState.getData() as FeedPayload).events!!.size
                                    (fragment.getBinding() as HomeScreenBinding).tabLayout.removeAllTabs()
                                    val linearLayout = (fragment.getBinding() as HomeScreenBinding).tabLayout.getChildAt(0) as LinearLayout
                                    for (position in 0 until count) {
                                        val layout = (fragment.getBinding() as HomeScreenBinding).tabLayout
                                        layout.addTab(layout.newTab().setIcon(R.drawable.home_events_tab_selector))
                                        linearLayout.getChildAt(position).setEnabled(false)
                                    }
    
                                    // A SnapHelper refuses to attach when the RecyclerView already
                                    // has an OnFlingListener, so clearing it first lets this
                                    // branch run again on later emissions without throwing.
                                    val snapHelper = LinearSnapHelper()
                                    (fragment.getBinding() as HomeScreenBinding).sectionList.apply {
                                        onFlingListener = null
                                        snapHelper.attachToRecyclerView(this)
                                        // The scroll listener gets both the snap helper and the
                                        // fragment, so it can tie the snapped event page to the
                                        // fragment.
                                        addOnScrollListener(SnapScrollListener(snapHelper, fragment))
                                    }
    
                                }
                            }
                            // When menus exist, the first one is selected and the method returns
                            // early. Only without menus does execution reach the line that hides
                            // the menu container (8 is View.GONE).
                            if(((uiState.getData() as FeedPayload).menus == null).not()) {
                                if(((uiState.getData() as FeedPayload).menus!!.isEmpty()).not()) {
                                    fragment.getHomeViewModel().selectedItem.setValue((uiState.getData() as FeedPayload).menus!!.first())
                                    return
                                }
                            }
                            (fragment.getBinding() as HomeScreenBinding).root.findViewById<View>(R.id.cl_menu)?.setVisibility(8)
                        }
                    }
                    2 -> {
                        val fragment = this.target as LiveFeedFragment
                        // The adapter receives the whole ListState and the list jumps back to the
                        // top on every emission.
                        val listState = value as ListState<LiveFeed>?
                        fragment.adapter.submitList(listState)
                        (fragment.getBinding() as BaseLiveFeedBinding).recyclerView.scrollToPosition(0)
                    }
                    3 -> {
                        val mainActivity = this.target as MainActivity
                        val badge = value as Badge?
                        (mainActivity.getBinding() as SwitchCardBinding).roomsMenuBadgeView.setVisibility(if(badge!!.count.isPositive() && true == mainActivity.getMainViewModel().roomsEnabled.value) 0 else 8)
                    }
                    4 -> {
                        val fragment = this.target as SectionsMenuFragment
                        val schoolsModel = value as SchoolsModel?
                        val adapter = fragment.adapter
                        // With the preference unset or false, sections whose forms field equals
                        // "FORMS SECTION" are dropped from the list; with it true, every section
                        // is shown.
                        if(fragment.getSectionsViewModel().preferences.sharedPreferences.getBoolean("school_has_forms_data", false)) {
                            adapter.submitList(schoolsModel!!.sections)
                            return
                        }
                        adapter.submitList(schoolsModel!!.sections.filter { it.forms != "FORMS SECTION" })
                    }
                    5 -> {
                        val fragment = this.target as SubmitAssignmentFragment
                        // Any non-null emission, true or false, hides the keyboard, and a null one
                        // does nothing.
                        val isClosed = value as Boolean?
                        if(isClosed != null) {
                            val root = (fragment.getBinding() as SubmitAssignmentBinding).root
                            root.hideKeyboard(null)
                        }
                    }
                    6 -> {
                        val fragment = this.target as ViewAssignmentFragment
                        val attachments = value as List<AttachmentUI>?
                        fragment.adapter.submitList(attachments)
                    }
                    7 -> {
                        val fragment = this.target as ClassworkListFragment
                        val badge = value as Badge?
                        val count = badge!!.count
                        (fragment.getBinding() as ClassworkListBinding).postCountView.setText(fragment.getResources().getQuantityString(R.plurals.post_count, count, count))
                    }
                    8 -> {
                        val fragment = this.target as ImageEditorActivity
                        // Cast to a non-null Boolean, so a null emission throws here. True only
                        // re-evaluates the confirm button.
                        val isCropping = value as Boolean
                        if (isCropping) {
                            fragment.updateConfirmEnabled()
                            return
                        } else {
                            (fragment.getBinding() as ImageEditorBinding).loadingView.setVisibility(4)
                            (fragment.getBinding() as ImageEditorBinding).toolbar.getMenu().findItem(R.id.delete_menu).setVisible(false)
                            return
                        }

                    }
                    9 -> {
                        val athleticsFragment = this.target as AthleticsFragment
                        val list = value as List<FilterModel>
                        
                        // The view model filters with the full list first, and only then is the
                        // label built, so the label always matches the filter just applied.
                        athleticsFragment.getAthleticsViewModel().filterResults(list)
                        
                        if(list.isEmpty()){
                            (athleticsFragment.getBinding() as AthleticsBinding).filterText.apply {
                                text = athleticsFragment.getString(R.string.choose_team_sport)
                            }
                        } else {
                            // The format puts two spaces, the count and three spaces before the
                            // label. For 3 filters, "  3   " spans indices 0 to 5, and the span
                            // end of 5 covers the spaces, the digit and two trailing spaces. For
                            // 12 filters the end moves to 6 to take in the second digit.
                            val selectedFiltersText = "  %s   %s".format(list.size,
                                athleticsFragment.getString(R.string.team_sport_selected))
                            val spannableString = SpannableString(selectedFiltersText)
                            spannableString.setSpan(RelativeSizeSpan(0.85f), 0, if(list.size < 10) 5 else 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            // The same range receives a smaller text size and the circle badge, so
                            // the count draws as a shrunk badge ahead of the label text.
                            spannableString.setSpan(CircleBadgeSpan(athleticsFragment.context), 0, if(list.size < 10) 5 else 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            (athleticsFragment.getBinding() as AthleticsBinding).filterText.apply {
                                text = spannableString
                            }
                        }
                        
                    }
                    10 -> {
                        val fragment = this.target as FormV2DetailsFragment
                        val individualFormList = value as List<Question>?
                        fragment.individualFormAdapter.submitList(individualFormList)
                        
                    }
                    11 -> {
                        val fragment = this.target as FormsV2ListFragment
                        val formListState = value as ListState<FormUI>?
                        fragment.adapter.submitList(formListState)
                    }
                    12 -> {
                        val staffFragment = this.target as StaffFragment
                        val filterModel = value as NamedEntity?
                        val uiState = staffFragment.getStaffViewModel().networkState.value
                        if(uiState != null && uiState !is UiState.Loading<*>) {
                        staffFragment.getStaffViewModel().selectStaff(filterModel)
                        }
                        (staffFragment.getBinding() as StaffListBinding).toolbarStaff.getChildAt(0).findViewById<View>(R.id.menu_filter)?.apply {
                        setBackgroundResource(R.drawable.circle_menu_item_primary)
                        // Alpha runs 0 to 255. With no filter the circle is barely visible at 25,
                        // and with a filter chosen it is fully opaque at 255.
                        background.alpha = if(filterModel == null) 25 else 255
                        }
                        (staffFragment.getBinding() as StaffListBinding).toolbarStaff.menu.findItem(R.id.menu_filter).icon?.apply {
                        // The icon tint switches from the theme's primary color to its on-primary
                        // color once a filter is chosen, contrasting with the now opaque circle
                        // behind it.
                        setTint(AppUtils.resolveThemeColor(staffFragment.requireContext(), if(filterModel == null) R.attr.colorPrimary else R.attr.colorOnPrimary))
                        }
                    }
                    else -> {
                        val recipientListAdapter = this.target as RecipientListAdapter
                        // Here target is the adapter itself rather than a screen, and the member
                        // list, null included, is submitted unchanged.
                        val memberList = value as List<RecipientUI>?
                        recipientListAdapter.submitList(memberList)
                    }
                }
            }
}
