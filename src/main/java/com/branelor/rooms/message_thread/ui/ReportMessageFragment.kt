/*
 * Screen for reporting a message: a reason is picked in a radio group and text is typed, and both
 * feed a FlagMessageForm whose id comes from the navigation argument. Each reason change or text
 * edit refreshes a character counter and, through one reused Timer, schedules a ThreadPollTask
 * carrying the text length 50 ms later. View model LiveData is observed with the view lifecycle
 * owner, and the submit and toolbar clicks go to dispatcher objects built with a numeric code and
 * this fragment. The timer is cancelled in onDestroy.
 */
package com.branelor.rooms.message_thread.ui

import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.binding.ReportMessageBinding
import app.chat.FlagMessageForm
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.sciotovalleyoh.R
import app.main.listeners.DispatchingObserver
import app.messagethread.MessagesThreadViewModel
import app.messagethread.ReportMessageFragmentArgs
import app.messagethread.ReportReasonChangeListener
import app.messagethread.ThreadPollTask
import app.di.network.ClickListener
import app.schools.LiveDataObserver
import app.pritavo.ClickDispatcher2 as ClickDispatcher
import app.pritavo.ObserverDispatcher
import app.tracking.BaseNavigationViewModel
import java.util.Timer

class ReportMessageFragment : BaseFragmentVM<ReportMessageBinding>() {

    val navArgs by navArgs<ReportMessageFragmentArgs>()
    val viewModel by viewModels<MessagesThreadViewModel> { viewModelFactory }

    val reportState = FlagMessageForm()

    /**
     * Created on the first counter update and reused by every later one; null before that and
     * after onDestroy.
     */
    private var charTimer: Timer? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_report_message
    }

    override fun onResume() {
        super.onResume()
        binding.root.requestLayout()
    }

    override fun onDestroy() {
        // Cancelling discards tasks still waiting, so none of them reaches the view model once the
        // fragment is destroyed.
        charTimer?.cancel()
        charTimer = null
        super.onDestroy()
    }

    override fun initViews() {
        val spannable =
                SpannableString(getString(R.string.report_reason))
        // Colors only the character at index 18 red; the string must be at least 19 characters
        // long or setSpan throws.
        spannable.setSpan(
            ForegroundColorSpan(Color.RED),
            18, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.titleView.text = spannable

        binding.eventTypeGroup.setOnCheckedChangeListener(ReportReasonChangeListener(this))

        binding.reasonInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.length?.let { updateCharCounter(it) }
            }
        })

        binding.submitButton.setOnClickListener(ClickListener(5, this))

        viewModel.isSearchingLive.observe(viewLifecycleOwner, LiveDataObserver(11, this))

        viewModel.resendStatusLive.observe(viewLifecycleOwner, ObserverDispatcher(10, this))

        viewModel.isSendingLive.observe(viewLifecycleOwner, DispatchingObserver(10, this))

        binding.toolbar.setNavigationOnClickListener(ClickDispatcher(this, 3))

        // Copies the reported item's id from the navigation argument into the form state.
        reportState.id = navArgs.item.id
    }

    override fun getViewModel(): BaseNavigationViewModel {
        return viewModel
    }

    /**
     * Stores the reason as its decimal string, then reruns the counter with the current text
     * length so a reason change also schedules a task.
     */
    fun setReportReason(i: Int) {
        reportState.reasonType = i.toString()
        viewModel.isResending.value = true

        binding.reasonInput.text?.length?.also {
            updateCharCounter(it)
        }
    }

    fun updateCharCounter(count: Int) {
        binding.countView.text =
                String.format(getString(R.string.char_counter), count, 5000)

        // Hands the new length to the view model after a short delay
        val timer = charTimer ?: Timer().also { charTimer = it }
        // Each call adds another task to the same timer without replacing earlier ones, so quick
        // typing queues one task per edit.
        timer.schedule(ThreadPollTask(viewModel, count), 50L)
    }

    companion object {
        const val INITIAL_COUNT = 0
    }

}
