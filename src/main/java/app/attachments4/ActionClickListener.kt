/*
 * Routes a click by the integer type given at construction: each type casts the owner to the one
 * screen class it serves, then calls an action on it, opens a URL or navigates. The owner must be
 * of the class its type expects, or the cast throws ClassCastException when the click arrives.
 * Types 0 to 6 are matched one by one, and every other value is treated as the attachment options
 * sheet.
 */
package app.attachments4

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.classwork.ui.ClassworkListAdapter
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.media.forms_v2.details.FormV2DetailsFragment
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.rooms.message_thread.ui.AttachmentOptionsBottomSheetDialog
import com.branelor.sciotovalleyoh.R
import gallery.GalleryNavDirections
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment as NavigationExtensions
import app.util.AppUtils

// Click listener shared by several screens; type selects which owner and action apply.
class ActionClickListener(
    val owner: LifecycleOwner,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Type is fixed for the listener's lifetime, so the same branch runs on every click.
        when (type) {
            0 -> {
                val sheet = owner as AttachmentsBottomSheetDialog
                sheet.openImageEditor(true)
            }
            1 -> {
                val holder = owner as ClassworkListAdapter.AssignmentViewHolder
                holder.updateCollapseButton()
            }
            2 -> {
                val activity = owner as ImageEditorActivity
                activity.onConfirm()
            }
            3 -> {
                val sheet = owner as DocumentsBottomSheetDialog
                val context = sheet.requireContext()
                AppUtils.openUrl(context, sheet.requireDocument().url)
            }
            4 -> {
                val fragment = owner as FormV2DetailsFragment
                fragment.onActionButtonClick()
            }
            5 -> {
                val fragment = owner as NewsDetailsDialogFragment
                val galleryImages = fragment.newsArticle.gallery_images
                // Nothing happens when the article has no gallery images, whether the list is null
                // or empty.
                if (!galleryImages.isNullOrEmpty()) {
                    val coverImage = fragment.newsArticle.cover_image
                    // The gallery opens at the cover image. If the cover is not among
                    // imagesToGallery, indexOf gives -1 and that value is passed on as is.
                    val position = fragment.imagesToGallery.indexOf(coverImage)
                    val navController = NavigationExtensions.findNavController(fragment)
                    val directions = GalleryNavDirections(
                        R.id.action_newsDetailsFragment_to_Gallery,
                        fragment.imagesToGallery,
                        position
                    )
                    // The action id and argument bundle are unpacked from the directions and
                    // passed with no nav options or extras.
                    navController.navigate(directions.actionId, directions.arguments, null, null)
                }
            }
            6 -> {
                val fragment = owner as SettingsFragment
                val navController = NavigationExtensions.findNavController(fragment)
                val url = fragment.resources.getString(R.string.terms_of_use_url)
                val title = fragment.resources.getString(R.string.settings_terms_of_use)
                // The web view graph reads its page from the "url" and "title" bundle keys, filled
                // here from string resources.
                navController.navigate(
                    R.id.webview_fragment_nav_graph,
                    bundleOf("url" to url, "title" to title),
                    null,
                    null
                )
            }
            else -> {
                // This branch catches any type outside 0 to 6, for example 7 or -1, and passes the
                // fixed option 2 to the sheet's callback.
                val sheet = owner as AttachmentOptionsBottomSheetDialog
                sheet.onAttachmentOptionSelected.invoke(2)
            }
        }
    }
}
