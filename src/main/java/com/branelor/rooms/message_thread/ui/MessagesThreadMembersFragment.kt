/*
 * Lists the members of a thread: the view model's recipients live data feeds the adapter, and once
 * the view is ready the thread id from the navigation arguments is passed to the view model.
 */
package com.branelor.rooms.message_thread.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.ToolbarRecyclerBinding
import app.messagethread.MessagesThreadMembersFragmentArgs
import app.messagethread.MessagesThreadMembersViewModel
import app.messages.ui.RecipientListAdapter
import com.branelor.core_ui.BaseFragmentVM
import app.tracking.BaseNavigationViewModel
import com.branelor.sciotovalleyoh.R
import kotlinx.coroutines.launch

class MessagesThreadMembersFragment :
    BaseFragmentVM<ToolbarRecyclerBinding>()
{

    override fun getLayoutResId(): Int = R.layout.messages_thread_members_fragment
    private val viewModel: MessagesThreadMembersViewModel by viewModels { viewModelFactory }

    override fun getViewModel(): BaseNavigationViewModel = viewModel

    override fun initViews() {
        val adapter = RecipientListAdapter()
        // Observed with the view lifecycle owner, so list updates stop when the view is destroyed.
        viewModel.recipients.observe(viewLifecycleOwner, { list -> adapter.submitList(list) })
        binding.recyclerView.adapter = adapter
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
    }
    private val navArgs: MessagesThreadMembersFragmentArgs by navArgs()

    override fun onViewReady() {
        val threadId = navArgs.threadId
        // Launched in the view model's scope, so the call is not cancelled along with the
        // fragment's view.
        viewModel.viewModelScope.launch {
            viewModel.setThreadId(threadId)
        }
    }
}
