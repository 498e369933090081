/*
 * Asks whether to leave when answers cannot be saved: return only closes the dialog, while exit
 * closes it and then runs the callback passed in. The callback lives only in the constructor, so
 * an instance the system restores would have no way to act, and it closes itself at creation.
 */
package com.branelor.rooms.assessments.submit_view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.bindings2.ExitBinding
import com.branelor.sciotovalleyoh.R

/**
 * With every parameter defaulted, Kotlin also generates a no-argument constructor, so a
 * system-recreated instance gets the empty lambda.
 */
class UnableToSaveDialog(val onExitPressed: () -> Unit = {}) : DialogFragment() {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    private lateinit var binding: ExitBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored after the activity was recreated, the dialog has lost the screen's callback:
        // it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A color of 0 is fully transparent ARGB, so the window's default background is not drawn
        // behind the layout.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(DEFAULT_VALUE))
        return DataBindingUtil.inflate<ExitBinding>(inflater, R.layout.unable_to_save_dialog, container, false).apply {
            binding = this
        }.root
    }

    override fun onStart() {
        super.onStart()
        // Full width, height fitted to content; set in onStart, once the dialog's window exists.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            returnButton.setOnClickListener {
                dismiss()
            }
            exitButton.setOnClickListener {
                // Closing first means the dialog is already gone when the callback starts whatever
                // the screen does next.
                dismiss()
                onExitPressed.invoke()
            }
        }
    }
}
