/*
 * Handles back, collapse, navigation and selection clicks for several screens, picking the owner's
 * class from the integer type. As with the other listener, the owner must match what its type
 * expects, or the cast fails on click. Types 0 to 3 are matched one by one, and every other value
 * opens the message thread graph from the messages list.
 */
package app.attachments4

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.classwork.ui.ClassworkListAdapter
import com.branelor.attachments.AttachmentViewerFragment
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.rooms.messages.list.ui.MessagesListFragment
import com.branelor.sciotovalleyoh.R
import com.branelor.selection_bottom_dialog.SelectionBottomSheetDialog
import documents.DocumentOptionsAction
import androidx.navigation.fragment.NavHostFragment as NavigationExtensions
import app.settings.MySchoolsChangedAction

// Click listener shared by several screens; type selects which owner and action apply.
class NavigationClickListener(
    val owner: LifecycleOwner,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val fragment = owner as AttachmentViewerFragment
                // The viewer closes through the activity's back handling, not by popping the
                // fragment itself.
                fragment.requireActivity().onBackPressed()
            }
            1 -> {
                val holder = owner as ClassworkListAdapter.AssignmentViewHolder
                holder.updateCollapseButton()
            }
            2 -> {
                val sheet = owner as DocumentsBottomSheetDialog
                // The sheet is dismissed before the callback runs, so the detail screen does not
                // open under a visible sheet.
                sheet.dialog?.dismiss()
                sheet.documentClickListener.invoke(DocumentOptionsAction.OpenDocumentDetail(sheet.requireDocument()))
            }
            3 -> {
                val fragment = owner as SettingsFragment
                val manager = fragment.parentFragmentManager
                // An empty or null school name falls back to the my-schools title. For example, ""
                // gives R.string.my_schools_title.
                val schoolName = fragment.settingsViewModel.schoolName.value?.takeIf { it.isNotEmpty() }
                val defaultTitle = fragment.resources.getString(R.string.my_schools_title)
                val title = schoolName ?: defaultTitle
                // Every organization is offered as an item, and the ones already selected are
                // passed separately so they show as chosen.
                val items = fragment.settingsViewModel.toSelectionItems(fragment.settingsViewModel.organizations)
                val selected = fragment.settingsViewModel.toSelectionItems(
                    fragment.settingsViewModel.selectedOrganizations
                )
                // The choice is delivered to MySchoolsChangedAction, which is bound to this
                // settings fragment.
                SelectionBottomSheetDialog.show(
                    manager,
                    title,
                    items,
                    selected,
                    true,
                    false,
                    onOrganizationsSelected = MySchoolsChangedAction(fragment)
                )
            }
            else -> {
                // Type 4 and any higher or negative value land here.
                val fragment = owner as MessagesListFragment
                NavigationExtensions.findNavController(fragment)
                    .navigate(R.id.messages_thread_nav_graph, null, null, null)
            }
        }
    }
}
