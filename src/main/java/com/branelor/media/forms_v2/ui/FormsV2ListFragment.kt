/*
 * Shows a searchable, paged list of forms in a fragment whose layout binding gets the view model
 * once ready. initViews links the toolbar search item to the platform SearchManager and passes
 * query text to FormsSearchListener, which receives this fragment. The view model's paged list
 * feeds FormsAdapter. A string result left in the current back stack entry's saved state is shown
 * once as a snackbar and then removed. initViews reads the toolbar menu and observes with
 * viewLifecycleOwner, so it needs the view to exist.
 */
package com.branelor.media.forms_v2.ui

import android.app.SearchManager
import android.content.Context
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.sciotovalleyoh.R
import app.forms4.FormsListBindingBase
import app.forms.list.FormsAdapter
import app.forms.list.FormsSearchListener
import app.forms.list.FormsV2ListViewModel
import helpers.FilterHelper
import app.util.AppUtils.Companion.hideKeyboard
import app.util.AppUtils.Companion.showSnackbar
import kotlinx.coroutines.Job
import app.tracking.BaseNavigationViewModel

class FormsV2ListFragment : BaseFragmentVM<FormsListBindingBase>() {
    /**
     * Scoped to this fragment as owner and built by the inherited viewModelFactory, so it lives as
     * long as the fragment does.
     */
    val viewModel: FormsV2ListViewModel by viewModels({ this }) { viewModelFactory }
    override fun getViewModel(): BaseNavigationViewModel = viewModel

    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var adapter: FormsAdapter
    lateinit var searchView: SearchView
    lateinit var searchItem: MenuItem

    override fun getLayoutResId() = R.layout.forms_v2_list_fragment
    var filterHelper: FilterHelper? = null

    /**
     * The pending debounced search, if any (see FormsSearchListener).
     */
    var textChangeCountDownJob: Job? = null

    override fun onBindingReady() {
        binding.viewModel = viewModel
    }


    override fun initViews() {
        searchItem = binding.toolbar.menu.findItem(R.id.menu_search)
        searchView = searchItem.actionView as SearchView

        val searchManager =
            requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))

        searchView.setOnQueryTextListener(FormsSearchListener(this))

        adapter = FormsAdapter(viewModel)
        binding.formsList.adapter = adapter

        viewModel.pagedList.observe(viewLifecycleOwner) { adapter.submitList(it) }

        // Shows a confirmation once a submitted form reports its result back through the back stack
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<String>("formResult")
            ?.observe(viewLifecycleOwner) { result ->
                binding.root.showSnackbar(
                    String.format(
                        getString(R.string.successfully_sent_notification),
                        result
                    )
                )
                binding.root.hideKeyboard(null)
                // Removing the key after showing it stops the same stored result from being
                // delivered again when a new observer attaches, such as after the view is
                // recreated.
                findNavController().currentBackStackEntry?.savedStateHandle?.remove<String>("formResult")
            }
    }


}
