/*
 * Runs one fixed action per kind value when a view is clicked, across the attachments, image
 * editor, documents, athletics, dining, forms, settings, save-error and attachment-option screens.
 * Kinds 0 to 7 each have their own branch, and any other kind value falls through to the
 * attachment-options dialog. Each branch first casts target to the class it expects, so a kind
 * paired with the wrong target throws ClassCastException on click. The listener keeps no state of
 * its own; every value it needs is read from the target's view models, resources or navigation at
 * the moment of the click.
 */
package app.attachments4

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.Toast
import app.athletics.ui.AthleticsFilterObserver
import app.feature.NamedEntityFactory
import app.forms.details.FormsToWebViewAction
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.util.AppUtils
import app.util.AppUtils.Companion.hideKeyboard
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.media.athletics.ui.AthleticsFragment
import app.home.feed.getAthleticsViewModel
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.forms_v2.details.FormV2DetailsFragment
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.rooms.assessments.submit_view.UnableToSaveDialog
import com.branelor.rooms.message_thread.ui.AttachmentOptionsBottomSheetDialog
import com.branelor.sciotovalleyoh.R
import com.branelor.selection_bottom_dialog.SelectionBottomSheetDialog
import java.io.Serializable

// Click handler shared by several screens; kind selects which screen's action runs on target.
class ActionClickListener2(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val parent = target as AttachmentsBottomSheetDialog
                // The false argument is passed straight to the dialog's own openImageEditor, which
                // does the rest of the work.
                parent.openImageEditor(false)
            }
            1 -> {
                val parent = target as ImageEditorActivity
                val intent = Intent()
                // The edited image list is handed back under the "images" key before finish(), so
                // the activity that launched the editor sees RESULT_OK together with that list.
                intent.putParcelableArrayListExtra("images", parent.viewModel.images.value)
                parent.setResult(Activity.RESULT_OK, intent)
                parent.finish()
            }
            2 -> {
                val parent = target as DocumentsBottomSheetDialog
                // The string "clipboard" is the same value as Context.CLIPBOARD_SERVICE.
                // requireActivity() and requireContext() throw if the dialog is no longer attached
                // when the click arrives.
                val clipboard = parent.requireActivity().getSystemService("clipboard") as ClipboardManager
                // The copy_link string serves twice: as the clip's label here and as the toast
                // text on the next line.
                clipboard.setPrimaryClip(ClipData.newPlainText(parent.requireContext().getString(R.string.copy_link), parent.documentOptions.url))
                Toast.makeText(parent.requireContext(), R.string.copy_link, Toast.LENGTH_SHORT).show()
            }
            3 -> {
                val parent = target as AthleticsFragment
                // Both the team-sport list and the current selection are turned into
                // NamedEntityFactory entities built from name and id. A LiveData that is still
                // null becomes an empty array, so the dialog opens with no choices instead of
                // failing.
                SelectionBottomSheetDialog.Companion.showDialog(
                    fragmentManager = parent.childFragmentManager,
                    title = parent.getString(R.string.choose_team_sport),
                    items = (parent.athleticsViewModel.teamSports.value?.map {
                        NamedEntityFactory.create(it.name, it.id)
                    } ?: emptyList()).toTypedArray(),
                    selectedFilters = (parent.athleticsViewModel.selectedFilters.value?.map {
                        NamedEntityFactory.create(it.name, it.id)
                    } ?: emptyList()).toTypedArray(),
                    onFiltersSelected = AthleticsFilterObserver(parent)
                )
            }
            4 -> {
                val parent = target as DiningFragment
                // The statement's name field supplies the url argument and its value field
                // supplies the title. When no statement is loaded yet, a fixed web address and an
                // empty title are used.
                NavHostFragment.findNavController(parent).navigate(
                    R.id.webview_fragment_nav_graph,
                    bundleOf(
                        "url" to (parent.diningViewModel.nonDiscriminationStatement.value?.name ?: "https://www.usda.gov/non-discrimination-statement"),
                        "title" to (parent.diningViewModel.nonDiscriminationStatement.value?.value ?: "")
                    ),
                    null,
                    null
                )
            }
            5 -> {
                val parent = target as FormV2DetailsFragment
                // The keyboard is hidden before navigating, so it does not stay open over the web
                // view screen.
                view.hideKeyboard(parent.requireActivity().currentFocus)
                val navController = NavHostFragment.findNavController(parent)
                val directions = FormsToWebViewAction(
                    parent.resources.getString(R.string.privacy_policy_url),
                    parent.resources.getString(R.string.privacy_policy_title)
                )
                // The action id and the argument bundle both come from FormsToWebViewAction, which
                // is built from the privacy-policy url and title resources.
                navController.navigate(directions.actionId, directions.arguments, null, null)
            }
            6 -> {
                val parent = target as SettingsFragment
                // This opens the same privacy-policy page as kind 5, but it targets the web view
                // graph id directly and builds the argument bundle in place.
                NavHostFragment.findNavController(parent).navigate(
                    R.id.webview_fragment_nav_graph,
                    bundleOf(
                        "url" to parent.resources.getString(R.string.privacy_policy_url),
                        "title" to parent.resources.getString(R.string.privacy_policy_title)
                    ),
                    null,
                    null
                )
            }
            7 -> {
                val parent = target as UnableToSaveDialog
                parent.dismiss()
            }
            else -> {
                val parent = target as AttachmentOptionsBottomSheetDialog
                // Kind 1 is reported through the dialog's own option callback. This branch also
                // handles every kind value that has no case of its own.
                parent.onAttachmentOptionSelected.invoke(1)
            }
        }
    }
}
