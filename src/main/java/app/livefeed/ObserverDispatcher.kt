/*
 * One Observer routes each emitted value to a screen-specific update, chosen by the integer type
 * given at construction. Each branch casts the target and the value to the types it expects. The
 * caller must therefore pair each type with the matching screen and value type, or the casts fail
 * when the first value arrives. Branches write straight to the target's bindings, view model
 * LiveData or adapter.
 */
package app.livefeed

import android.transition.TransitionManager
import android.view.View
import androidx.lifecycle.Observer
import app.menu.MenuLabel
import app.paging.ListState
import app.chat2.ChatUI
import app.util.resolveThemeColor
import app.util.showMessage
import com.branelor.app.live_feed.ui.LiveFeedFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.submit_assignment.AssignmentUI
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.app.submit_assignment.ViewAssignmentFragment
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.forms.ui.FormsFragment
import com.branelor.rooms.messages.list.ui.MessagesListFragment
import com.branelor.sciotovalleyoh.R
import android.R as StethoR
import school.model.SchoolsModel
import school.model.SectionModel
import school.model.SectionType

/**
 * Any type outside 0 to 8 falls to the last branch, which submits the value as a ListState of
 * ChatUI to the messages list adapter. Every branch casts target, so it must not be null.
 */
class ObserverDispatcher<T>(private val type: Int, val target: Any?) : Observer<T> {
    // 0 - LiveFeedFragment
    // 1 - MainActivity
    // 2 - SubmitAssignmentFragment
    // 3 - ViewAssignmentFragment
    // 4 - AttachmentsBottomSheetDialog
    // 5 - LoginFragment
    // 6 - AthleticsFragment
    // 7 - DiningFragment
    // 8 - FormsFragment
    // else - MessagesListFragment
    override fun onChanged(t: T) {
        when(type) {
            0 -> {
                //LiveFeed
                with(target as LiveFeedFragment) {
                    // Only LIVE_FEED sections replace the feed items, and the selection is reset
                    // with null right after. Other section types are ignored.
                    val section = t as SectionModel
                    if (section.type == SectionType.LIVE_FEED) {
                        liveFeedViewModel.mutableFeedItems.value = section.sectionFilters
                        liveFeedViewModel.selectItemById(null)
                    }
                }
            }
            // Shows the school's appToggleName on the organization switch.
            1 -> {
                //MainActivity
                (target as MainActivity).let { it.binding.switchView.setOrganizationAlias(
                    (t as SchoolsModel).appToggleName) }
            }
            2 -> {
                //SubmitAssignment
                (target as SubmitAssignmentFragment).let { it.binding.root.visibility = if ((t as AssignmentUI).id.length > 0) View.VISIBLE else View.GONE
                    it.binding.teacherView.setTeacherHint((t as AssignmentUI).teacher.fullName)
                }

            }
            3 -> {
                //ViewAssignment
                (target as ViewAssignmentFragment).run {
                    // Each emitted Int is passed to showMessage with the fragment's root view,
                    // true and 12.
                    showMessage(this.binding.root, t as Int,true,12)
                }
            }
            4 -> {
                //AttachmentsBottomSheet
                val dialog = target as AttachmentsBottomSheetDialog
                // true locks every button and shows the loading text, false unlocks them and
                // clears the text; null changes nothing.
                val loading = t as Boolean?
                if(loading != null) {
                    with(dialog.binding) {
                        cameraButton.isEnabled = !loading
                        galleryButton.isEnabled = !loading
                        fileButton.isEnabled = !loading
                        linkButton.isEnabled = !loading
                        submitButton.isEnabled = !loading
                        cancelButton.isEnabled = !loading
                        statusText.text = if (loading) dialog.getString(R.string.loading_text) else ""
                    }
                }
            }
            5 -> {
                (target as LoginFragment).run {
                    // The back-press callback is enabled exactly while the emitted value is true.
                    backPressedCallback.isEnabled = t as Boolean
                }
            }
            6 -> {
                //AthleticsFragment
                (target as AthleticsFragment).run {
                    // first is the expanded state. second requests an animated change, so the
                    // delayed transition must start before any view below is changed.
                    val state = t as Pair<Boolean, Boolean>
                    if(state.second) {
                        TransitionManager.beginDelayedTransition(binding.container)
                    }
                    val expanded = state.first

                    //Change calendar menu view background
                    binding.toolbar.getChildAt(
                        0
                    ).findViewById<View?>(R.id.athletics_menu_calendar)
                        ?.setBackgroundResource(R.drawable.circle_menu_item_primary)
                    // The background alpha is 255 when expanded and 25 otherwise. The drawable is
                    // set again on each change before its alpha is adjusted.
                    binding.toolbar.getChildAt(0)
                        .findViewById<View?>(R.id.athletics_menu_calendar)
                        ?.background
                        ?.alpha = if (expanded) 255 else 25

                    // The first menu item's icon is tinted with colorOnPrimary when expanded and
                    // colorPrimary otherwise.
                    binding.toolbar.menu.getItem(0).icon?.setTint(
                        if(expanded) resolveThemeColor(requireContext(), R.attr.colorOnPrimary)
                        else resolveThemeColor(requireContext(), StethoR.attr.colorPrimary)
                    )

                    // The overlay is shown only while expanded.
                    binding.overlay.visibility = if (expanded) View.VISIBLE else View.GONE

                }
            }
            7 -> {
                (target as DiningFragment).run {
                    val label = t as MenuLabel
                    binding.disclaimerView.isEnabled = true
                    // If the label value is null or empty, the disclaimer falls back to the
                    // usda_disclaimer string. Otherwise it shows the label.
                    if (label.value.isNullOrEmpty()) binding.disclaimerView.text = getString(R.string.usda_disclaimer)
                    else binding.disclaimerView.text = label.value
                }
            }
            8 -> {
                //FormsFragment
                (target as FormsFragment).run {
                    val section = t as SectionModel
                    // Only FORMS sections update the screen: the app bar expands, the title takes
                    // the section name, and the forms go to the view model's URL.
                    if(section.type == SectionType.FORMS) {
                        binding.appBar.setExpanded(true)
                        binding.titleView.text = section.name
                        formsViewModel.mutableUrl.value = section.forms
                    }
                }
            }
            else -> {
                //MessagesListFragment
                (target as MessagesListFragment).adapter.submitList(t as ListState<ChatUI>)
            }
        }
    }
}
