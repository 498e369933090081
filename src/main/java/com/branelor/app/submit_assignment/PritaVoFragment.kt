/*
 * Displays a submission's history as a list. initViews passes the navigation arguments to the view
 * model, attaches an adapter built on that view model, and forwards each emitted pritaVo list to
 * the adapter; the same view model is also bound to the layout and returned to the base class.
 */
package com.branelor.app.submit_assignment

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.sciotovalleyoh.R
import databinding.SubmissionHistoryBinding
import app.pritavo.PritaVoAdapter
import app.pritavo.PritaVoFragmentArgs
import app.pritavo.PritaVoViewModel
import app.tracking.BaseNavigationViewModel

class PritaVoFragment :
    BaseFragmentVM<SubmissionHistoryBinding>() {
    lateinit var adapter: PritaVoAdapter
    /**
     * Scoped to this fragment and created through the base class's viewModelFactory.
     */
    internal val viewModel: PritaVoViewModel by viewModels(factoryProducer = { viewModelFactory })
    private val navArgs: PritaVoFragmentArgs by navArgs()

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun getLayoutResId(): Int =
        R.layout.submission_history_fragment

    override fun initViews() {
        binding.toolbar.announceForAccessibility(
            getString(R.string.title_submission_history_screen)
        )
        viewModel.setSubmission(navArgs.submission)
        viewModel.setDueDate(navArgs.assignmentDueDate)
        adapter = PritaVoAdapter(viewModel)
        binding.recyclerView.adapter = adapter
        // Keep the list in sync with the loaded submission history
        viewModel.pritaVo.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
    }

    /**
     * Gives the base class this same instance as its navigation view model.
     */
    override fun getViewModel(): BaseNavigationViewModel =
        viewModel

    override fun onBindingReady() {
        binding.setViewModel(viewModel)
    }
}
