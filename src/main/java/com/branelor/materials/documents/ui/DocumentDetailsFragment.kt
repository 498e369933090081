/*
 * Shows the details of one document. The document id from the navigation arguments is passed to
 * the view model for loading, and the layout binds to that view model.
 */
package com.branelor.materials.documents.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding.DocumentsHeaderBinding
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.sciotovalleyoh.R
import app.tracking.BaseNavigationViewModel
import app.di.providers3.DocumentDetailsFragmentArgs
import app.di.providers3.DocumentDetailsViewModel

class DocumentDetailsFragment : BaseFragmentVM<DocumentsHeaderBinding>() {

    private val args: DocumentDetailsFragmentArgs by navArgs()
    /**
     * This lazy uses the base class's viewModelFactory, and viewModel delegates to it, so both
     * give the same instance.
     */
    val viewModelLazy = viewModels<DocumentDetailsViewModel> { viewModelFactory }
    private val viewModel: DocumentDetailsViewModel by viewModelLazy

    override fun getViewModel(): BaseNavigationViewModel {
        return viewModel
    }

    override fun getLayoutResId(): Int {
        return R.layout.document_details_fragment
    }

    override fun onFragmentInit() {
        // The load is started once the lifecycle reaches CREATED, and it is suspended while below
        // that state.
        lifecycleScope.launchWhenCreated {
            viewModel.getDocumentInfo(args.documentId)
        }
    }

    override fun initViews() {
        binding.setViewModel(viewModel)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun onBindingReady() {
        // Bound LiveData follows the view's lifecycle, so observation stops when the view is
        // destroyed even if the fragment remains.
        binding.setLifecycleOwner(viewLifecycleOwner)
    }
}
