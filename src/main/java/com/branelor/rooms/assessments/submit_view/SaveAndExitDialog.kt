package com.branelor.rooms.assessments.submit_view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.bindings2.AnswerButtonsBinding
import app.di.network.ClickListener
import com.branelor.sciotovalleyoh.R

/**
 * Asks whether to save the answers as a draft and leave: resume closes the dialog, save runs
 * [onSaveConfirmed] (through the shared ClickListener, kind 3) and closes it.
 */
class SaveAndExitDialog(private val onSaveConfirmed: () -> Unit = {}) : DialogFragment() {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    private lateinit var binding: AnswerButtonsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored after the activity was recreated, the dialog has lost the screen's callback:
        // it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A transparent window, so only the layout's own background shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(DEFAULT_VALUE))
        binding = DataBindingUtil.inflate(inflater, R.layout.save_and_exit_dialog, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.resumeButton.setOnClickListener { dismiss() }
        binding.saveButton.setOnClickListener(ClickListener(3, this))
    }

    fun onConfirm() {
        onSaveConfirmed.invoke()
    }
}
