/*
 * Shows the class list from a view model shared with the hosting activity, and turns button taps
 * into ClassesEvent values. A ClassesEventHandler bound to MainActivity handles those events. A
 * separate events stream closes the screen through the back action. The adapter is built in
 * onFragmentInit and must exist before initViews attaches it.
 */
package com.branelor.app.classes_menu

import androidx.fragment.app.activityViewModels
import app.bindings3.MenuBindingBase
import app.common.EventObserver
import classesmenu.ClassesEvent
import classesmenu.ClassesEventHandler
import com.branelor.app.main.activity.MainActivity
import classesmenu.ClassesListAdapter
import classesmenu.ClassesMenuViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.sciotovalleyoh.R

class ClassesMenuFragment : BaseFragmentVM<MenuBindingBase>() {

    /**
     * Scoped to the activity, so other screens of the same activity share this instance and its
     * state.
     */
    val classesViewModel: ClassesMenuViewModel by activityViewModels { viewModelFactory }

    override fun getViewModel() = classesViewModel
    override fun getLayoutResId() = R.layout.classes_menu_fragment

    lateinit var adapter: ClassesListAdapter

    override fun onFragmentInit() {
        // The adapter receives the view model, so item interactions go straight to it.
        adapter = ClassesListAdapter(classesViewModel)
    }

    override fun initViews() {
        binding.root.announceForAccessibility(
            getString(R.string.title_classes_menu_fragment)
        )

        binding.fab.setOnClickListener {
            classesViewModel.onClassesEvent.sendEvent(ClassesEvent.Home)
        }

        binding.classesList.adapter = adapter

        classesViewModel.classesList.observe(viewLifecycleOwner) { classes ->
            adapter.submitList(classes)
        }

        binding.button.setOnClickListener {
            classesViewModel.onClassesEvent.sendEvent(ClassesEvent.ParentChangeRequest)
        }

        // Any event on this stream closes the screen, whatever its payload.
        classesViewModel.events.observe(viewLifecycleOwner, EventObserver {
            requireActivity().onBackPressed()
        })
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException.
        classesViewModel.onClassesEvent.observe(viewLifecycleOwner, ClassesEventHandler(requireActivity() as MainActivity, classesViewModel))
    }

    override fun onBindingReady() {
        binding.setViewModel(classesViewModel)
    }
}
