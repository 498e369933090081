/*
 * Routes toolbar menu clicks and a permission result to the screen passed in as `$target`, which
 * each branch casts to the type it expects. With `$kind` 0, the image editor menu items open a
 * delete confirmation, turn on cropping or rotate the image. With any other kind, the dining
 * filter item opens a filter bottom sheet. onActivityResult ignores `$kind` and always casts the
 * target to SettingsFragment, so each instance must be built with the target that matches the
 * interface it is registered as.
 */
package app.imageeditor

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import app.feature.NamedEntityFactory
import app.util.AppUtils.Companion.intValueOrZero
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.sciotovalleyoh.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.messaging.FirebaseMessaging
import com.theartofdev.edmodo.cropper.CropImageView
import dining.ui.DiningItemSelectedAction
import dining.ui.DiningRefreshAction

/**
 * If `$kind` does not match the target's real class, the cast fails with a ClassCastException at
 * the first callback, not at construction.
 */
internal class ActionCallback(val `$kind`: Int, val `$target`: Any) : Toolbar.OnMenuItemClickListener, ActivityResultCallback<Boolean> {
    // Kind 0 handles the image editor toolbar, any other kind the dining toolbar
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (`$kind`) {
            0 -> {
                var activity: ImageEditorActivity = `$target` as ImageEditorActivity

                // The image is deleted only after the user taps yes, through
                // DeleteConfirmListener; tapping no just dismisses the dialog.
                if (menuItem.itemId == R.id.delete_menu) {
                    MaterialAlertDialogBuilder(activity)
                        .setTitle(activity.resources.getString(R.string.delete_image_title))
                        .setMessage(activity.resources.getString(R.string.delete_image_text))
                        .setNegativeButton(R.string.no) { dialogInterface, i -> dialogInterface.dismiss() }
                        .setPositiveButton(R.string.yes, DeleteConfirmListener(activity))
                        .show()
                } else if (menuItem.itemId == R.id.crop_menu) {
                    var binding = activity.binding
                    // Cropping is switched on only while L is false; otherwise the click does
                    // nothing but is still consumed.
                    if (binding.cropImageView.L == false) {
                        activity.viewModel.mutableHasSelection.value = true
                        binding.cropImageView.setShowCropOverlay(true)
                        binding.cropImageView.setGuidelines(CropImageView.Guidelines.ON)
                    }
                } else if (menuItem.itemId == R.id.rotate_menu) {
                    var binding = activity.binding
                    // The rotate item is disabled before the asynchronous crop starts, and nothing
                    // in this method enables it again.
                    binding.toolbar.getMenu().findItem(R.id.rotate_menu).setEnabled(false)
                    binding.cropImageView.e(-90)
                    binding.cropImageView.getCroppedImageAsync()
                }
                // Returning true marks every click as handled, including item ids that match none
                // of the branches.
                return true
            }
            else -> {
                val fragment = `$target` as DiningFragment

                if (menuItem.getItemId() === R.id.menu_filter) {
                    val diningViewModel = fragment.diningViewModel
                    val selectedFilter = diningViewModel.selectedFilter.value
                    // -1 stands for no selected filter and reaches the dialog under
                    // selected_filter_id.
                    val selectedFilterId = selectedFilter?.id ?: -1L
                    val fragmentManager: FragmentManager = fragment.parentFragmentManager
                    // Get filters from the ViewModel
                    val availableFilters =
                        diningViewModel.filterList.value
                            ?.map { NamedEntityFactory.create(it.name, it.id) }
                            ?.toTypedArray()
                        ?: emptyArray()
                    // Pass both the callback and the filters
                    val filtersDialog = FiltersBottomSheetDialog()
                    // The dialog reports a chosen filter or a clear request back to the fragment
                    // through these two action objects.
                    filtersDialog.onFilterSelected = DiningItemSelectedAction(fragment)
                    filtersDialog.onClearFilters = DiningRefreshAction(fragment)
                    filtersDialog.arguments = Bundle().apply {
                        putSerializable("filters", availableFilters)
                        putLong("selected_filter_id", selectedFilterId)
                    }
                    filtersDialog.show(
                        fragmentManager,
                        "FiltersBottomSheetDialog"
                    )
                }
                return true
            }
        }
    }

    override fun onActivityResult(isGranted: Boolean) {
        // On denial nothing changes. On grant, the label shows the group count, so 3 entries in
        // groupsLive give the plural string for 3, and then the push groups dialog opens.
        if (isGranted) {
            val notificationsCount =
                intValueOrZero((`$target` as SettingsFragment).settingsViewModel.groupsLive.value?.size)
            (`$target` as SettingsFragment).binding.legalLabel.text =
                (`$target` as SettingsFragment).getResources()
                    .getQuantityString(R.plurals.group_count, notificationsCount, notificationsCount)
            (`$target` as SettingsFragment).openPushGroupsDialog()
        }
    }
}
