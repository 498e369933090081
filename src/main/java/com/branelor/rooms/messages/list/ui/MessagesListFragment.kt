/*
 * Shows chat threads in a RecyclerView fed by the view model's paged list, and jumps straight into
 * one thread when the fragment is opened with a thread id argument. Each start asks the repository
 * to refresh all data. A launch with an id also marks that thread as read in the background and
 * navigates to it. The adapter, a tinted divider and the create-chat button are wired up before
 * the paged-list observer starts feeding the adapter.
 */
package com.branelor.rooms.messages.list.ui

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import app.chat2.ChatUI
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.sciotovalleyoh.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.messages.bindings.ChatBinding
import messages.list.ActionMessagesFragmentToMessagesThreadFragment
import messageslist.ActionMessagesFragmentToSchoolChatsListFragment
import messages.list.MessagesListAdapter
import messages.list.MessagesListFragmentArgs
import messages.list.MessagesListViewModel
import app.tracking.BaseNavigationViewModel

class MessagesListFragment : BaseFragmentVM<ChatBinding>() {
    /**
     * Set in initViews before the paged-list observer is registered, so the observer never sees it
     * uninitialized.
     */
    lateinit var adapter: MessagesListAdapter

    override fun getViewModel(): BaseNavigationViewModel = viewModel

    /**
     * Created lazily through the injected factory and scoped to this fragment, so it survives
     * configuration changes.
     */
    private val viewModel by viewModels<MessagesListViewModel> { viewModelFactory }

    override fun getLayoutResId(): Int = R.layout.messages_list_fragment

    private val args by navArgs<MessagesListFragmentArgs>()

    override fun onStart() {
        super.onStart()

        // Runs on every start, including returning from a thread, and lives in the view model's
        // scope rather than the fragment's.
        viewModel.repository.refreshAll(viewModel.viewModelScope)
    }

    override fun onFragmentInit() {
        // With no thread id the block is skipped and the list simply shows.
        args.chatThreadId?.let { chatThreadId ->

            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.setChatThreadAsRead(chatThreadId)
            }

            // Only the id is known here; the mapper turns this minimal chat into the thread model
            // the navigation action needs.
            val threadUI = ChatUI(id = chatThreadId)
            val openThread = ActionMessagesFragmentToMessagesThreadFragment(
                viewModel.mapper.toThreadUi(
                    threadUI
                )
            )

            viewModel.navigate(
                openThread
            )
        }
    }

    override fun initViews() {
        binding.root.announceForAccessibility(
            getString(R.string.title_messages_list_fragment)
        )

        adapter = MessagesListAdapter(viewModel)

        val divider = DividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL
        )

        // If the drawable can't be loaded the divider keeps its default look.
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.divider
        )?.let {
            divider.setDrawable(
                it.apply {
                    DrawableCompat.setTint(
                        this,
                        ResourcesCompat.getColor(
                            resources,
                            R.color.purple30,
                            null
                        )
                    )
                }
            )
        }

        binding.messagesList.apply {
            addItemDecoration(divider)
            // The qualifier is needed because inside apply a bare adapter means the RecyclerView's
            // own property.
            adapter = this@MessagesListFragment.adapter
        }

        binding.createChatButton.setOnClickListener {
            val action =
                ActionMessagesFragmentToSchoolChatsListFragment()

            viewModel.navigate(action)
        }

        // Tied to the view lifecycle, so updates stop once the view is destroyed and each new list
        // replaces the adapter's contents.
        viewModel.pagedList.observe(
            viewLifecycleOwner,
            Observer {
                adapter.submitList(it)
            }
        )
    }

    override fun onBindingReady() {
        // Lets layout expressions read the view model.
        binding.viewModel = viewModel
    }
}
