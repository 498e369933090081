/*
 * Bottom sheet of per-message actions: a translate row and a report row, each reporting a
 * ThreadState to onActionSelected and then closing. The caller sets isFlagged, isTranslated and
 * canTranslate before the view is created; onViewCreated reads them once to pick each row's label
 * and whether the translate row appears.
 */
package com.branelor.rooms.message_thread.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.TwoTextBinding
import com.branelor.sciotovalleyoh.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.messagethread.ThreadState

class MessageOptionsBottomSheetDialog : BottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var onActionSelected: ((ThreadState) -> Unit)? = null
    /**
     * The binding is nullable so it can be released in onDestroyView; it is valid only between
     * onCreateView and onDestroyView.
     */
    private var binding: TwoTextBinding? = null
    /**
     * These flags are read only in onViewCreated, so changing them after the sheet is shown does
     * not update its rows.
     */
    var isFlagged: Boolean = false
    var isTranslated: Boolean = false
    var canTranslate: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TwoTextBinding.inflate(
            layoutInflater,
            container,
            false
        ).also {
            // The first row starts visible here; onViewCreated sets the translate row's visibility
            // from canTranslate.
            it.btnReportMessage.visibility = View.VISIBLE
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.apply {
            // Labels swap by state: a translated message offers a return to the original, and a
            // flagged one offers flag removal instead of reporting.
            btnTranslateMessage.text = if (isTranslated) {
                getString(R.string.show_original_language)
            } else {
                getString(R.string.translate_with_google)
            }
            btnTranslateMessage.visibility = if (canTranslate) View.VISIBLE else View.GONE
            btnReportMessage.text = if (isFlagged) {
                getString(R.string.question_remove_flag)
            } else {
                getString(R.string.report_message)
            }
            btnTranslateMessage.setOnClickListener {
                onActionSelected?.invoke(ThreadState.Translate)
                dismiss()
            }
            btnReportMessage.setOnClickListener {
                // Both states of the report row send Flag, so the receiver decides from its own
                // state whether to flag or unflag.
                onActionSelected?.invoke(ThreadState.Flag)
                dismiss()
            }
        }
    }
}
