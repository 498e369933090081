/*
 * Shows class information with a list of teachers: the fragment builds a TeacherListAdapter around
 * the view model, feeds it each list the view model's teachersLive emits, and hands the same view
 * model to the binding and to the navigation base class.
 */
package com.branelor.rooms.class_info.ui

import android.view.View
import androidx.fragment.app.viewModels
import classinfo.ui.ClassInfoViewModel
import classinfo.ui.TeacherListAdapter
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.sciotovalleyoh.R
import app.detail.ClassInfoFragmentBinding
import java.util.Locale
import app.tracking.BaseNavigationViewModel

class ClassInfoFragment : BaseFragmentVM<ClassInfoFragmentBinding>() {

    override fun getLayoutResId(): Int = R.layout.class_info_fragment
    lateinit var adapter: TeacherListAdapter
    private val viewModel: ClassInfoViewModel by viewModels { viewModelFactory }

    override fun initViews() {
        binding.root.announceForAccessibility(getString(R.string.title_class_info_fragment))
        adapter = TeacherListAdapter(viewModel)
        binding.teachersList.adapter = adapter
        viewModel.teachersLive.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        // The map hint is shown only when the device's default language is not English; for
        // example, a Spanish locale ("es") makes it visible.
        binding.locateOnMapText.visibility =
            if (Locale.getDefault().language != "en") View.VISIBLE else View.GONE
    }

    override fun onBindingReady() {
        binding.viewModel = viewModel
    }

    override fun getViewModel(): BaseNavigationViewModel = viewModel

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
