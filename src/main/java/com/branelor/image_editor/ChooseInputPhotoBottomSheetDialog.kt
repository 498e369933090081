/*
 * Asks the user whether a photo should come from the camera or the gallery, using a bottom sheet.
 * The companion's showInstance creates the sheet, stores the callback and then shows it. Each
 * button passes its InputSource to the callback and then dismisses the sheet.
 */
package com.branelor.image_editor

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import imageeditorbinding.FragmentChooseInputPhotoBinding

class ChooseInputPhotoBottomSheetDialog : BottomSheetDialogFragment() {

    lateinit var binding: FragmentChooseInputPhotoBinding
    /**
     * Should be assigned before either button is tapped; when unassigned, as after recreation, a tap only dismisses the sheet.
     */
    lateinit var onInputSelected: (InputSource) -> Unit

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        binding = FragmentChooseInputPhotoBinding.inflate(LayoutInflater.from(requireContext()))
        // The layout goes into the dialog itself rather than through onCreateView.
        dialog.setContentView(binding.getRoot())

        binding.cameraButton.setOnClickListener {
            // Reading an unassigned lateinit property would throw, so the check guards the call.
            if (::onInputSelected.isInitialized) onInputSelected(InputSource.CAMERA)
            dismiss()
        }

        binding.galleryButton.setOnClickListener {
            if (::onInputSelected.isInitialized) onInputSelected(InputSource.GALLERY)
            dismiss()
        }

        return dialog
    }

    enum class InputSource {
        CAMERA, GALLERY
    }

    companion object {
        fun showInstance(fragmentManager: FragmentManager, onInputSelected: (InputSource) -> Unit) {
            val dialog = ChooseInputPhotoBottomSheetDialog()
            // The callback is assigned before show so that it is set before either button can be
            // tapped.
            dialog.onInputSelected = onInputSelected
            dialog.show(fragmentManager, "ChooseInputPhotoBottomSheetDialog")
        }
    }
}
