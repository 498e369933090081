/*
 * Shows a student's notes from a BehaviorViewModel kept in the parent fragment's ViewModelStore,
 * so other children of the same parent read the same instance and state. Once the view is started,
 * it asks for the notes and then collects viewState. Each state switches between a loading view,
 * the note list and an empty placeholder according to viewStatus.
 */
package com.branelor.pbis.behavior

import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.DefaultItemAnimator
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.sciotovalleyoh.R
import databinding.ChatSummary
import app.behavior.rewards.BehaviorViewModel
import app.behavior.rewards.NoteListAdapter

class StudentNotesFragment : BaseFragmentVM<ChatSummary>() {

    /**
     * Resolved on first use, so the fragment must already be attached under a parent fragment,
     * because requireParentFragment throws otherwise.
     */
    private val parentOwner by lazy(mode = LazyThreadSafetyMode.NONE) { requireParentFragment() }

    /**
     * The store is always the parent's. If the parent doesn't expose a default factory and extras,
     * the extras fall back to empty and the factory falls back to this fragment's own default
     * factory.
     */
    private val behaviorViewModel: BehaviorViewModel by createViewModelLazy(
        viewModelClass = BehaviorViewModel::class,
        storeProducer = { parentOwner.viewModelStore },
        extrasProducer = { (parentOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
        factoryProducer = { (parentOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory },
    )
    /**
     * Lazy because building it reads behaviorViewModel, which in turn needs the parent fragment to
     * be available.
     */
    private val adapter by lazy {
        NoteListAdapter(behaviorViewModel)
    }

    override fun getLayoutResId() = R.layout.student_notes_fragment

    override fun getViewModel() = behaviorViewModel

    override fun initViews() {
        // Tied to the view lifecycle: the block starts when the view first reaches STARTED and
        // suspends while the view is below that state. The load request therefore runs once per
        // view, not on every restart.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            behaviorViewModel.loadStudentNotes(false)
            behaviorViewModel.viewState.collect {
                when (it.viewStatus) {

                    BehaviorViewModel.ViewStatus.Idle -> {
                        binding.rvNotes.isVisible = false
                        binding.loadingView.isVisible = true
                    }

                    BehaviorViewModel.ViewStatus.Done -> {
                        binding.rvNotes.isVisible = true
                        binding.loadingView.isVisible = false
                        val notelist = it.notes
                        // A null list and an empty list both take the empty-state branch. The
                        // adapter then keeps whatever list it was last given.
                        if (notelist.isNullOrEmpty()) {
                            binding.rvNotes.isVisible = false
                            binding.emptyNotes.isVisible = true
                        } else {
                            binding.rvNotes.isVisible = true
                            binding.emptyNotes.isVisible = false
                            adapter.submitList(notelist)
                        }

                        binding.translatedLabel.isVisible = it.translated
                    }
                    else -> {
                        binding.rvNotes.isVisible = true
                        binding.loadingView.isVisible = false
                    }
                }
            }
        }
    }

    override fun onBindingReady() {
        binding.rvNotes.adapter = adapter
        binding.rvNotes.itemAnimator = DefaultItemAnimator()
    }

    companion object {
        const val defaultIndex = 0
    }

}
