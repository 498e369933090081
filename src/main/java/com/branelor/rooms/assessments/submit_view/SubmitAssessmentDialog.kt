package com.branelor.rooms.assessments.submit_view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.bindings2.ProgressBinding
import app.main.listeners.ViewClickListener
import app.schools.ClickDispatcher
import com.branelor.sciotovalleyoh.R

/**
 * Confirms turning in the assessment and shows how many of its questions are answered. Cancel
 * closes the dialog (ClickDispatcher, kind 6); submit runs [onSubmit] and closes it
 * (ViewClickListener, kind 7).
 */
class SubmitAssessmentDialog(
    private val answeredQCount: Int = 0,
    private val totalQCount: Int = 0,
    private val onSubmit: () -> Unit = {}
) : DialogFragment() {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    private lateinit var binding: ProgressBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored after the activity was recreated, the dialog has lost the screen's callback
        // and counts: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A transparent window, so only the layout's own background shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(DEFAULT_VALUE))
        binding = DataBindingUtil.inflate(inflater, R.layout.submit_assessment_dialog, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setTotalCount(totalQCount)
        binding.setDoneCount(answeredQCount)
        binding.firstButton.setOnClickListener(ClickDispatcher(6, this))
        binding.secondButton.setOnClickListener(ViewClickListener(7, this))
    }

    fun onSubmitClicked() {
        onSubmit.invoke()
    }
}
