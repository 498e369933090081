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
     * Must be assigned before either button is tapped, or the lateinit access throws.
     */
    lateinit var onInputSelected: (InputSource) -> Unit

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Inflated with no parent, because the dialog sets this view as its whole content.
        binding = FragmentChooseInputPhotoBinding.inflate(LayoutInflater.from(requireContext()))
        dialog.setContentView(binding.getRoot())

        binding.cameraButton.setOnClickListener {
            // The choice is reported before the sheet is dismissed.
            onInputSelected(InputSource.CAMERA)
            dismiss()
        }

        binding.galleryButton.setOnClickListener {
            onInputSelected(InputSource.GALLERY)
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
            dialog.onInputSelected = onInputSelected
            dialog.show(fragmentManager, "ChooseInputPhotoBottomSheetDialog")
        }
    }
}
