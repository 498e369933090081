/*
 * Shows a dialog listing all schools for selection, backed by the same activity-scoped
 * SchoolsMenuViewModel as the schools menu. The adapter is built in onCreate and the view is
 * inflated by hand with data binding. Once the view exists, the button and the allSchools LiveData
 * are routed to helpers that receive this fragment. A one-time instruction dialog is shown while
 * the seen flag in shared preferences is still false.
 */
package com.branelor.app.main.menu.schools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.databinding2.ButtonListBinding
import com.branelor.core_ui.InstructionDialog
import com.branelor.sciotovalleyoh.R
import app.main.listeners.DispatchingObserver
import app.schools.ClickDispatcher
import app.schools.MarkSchoolsSeenAction
import app.schools.SchoolsAdapter
import app.schools.SchoolsMenuViewModel

class SelectSchoolsDialogFragment : DialogFragment() {

    /**
     * The lazy delegate reads factory on first access, which happens in onCreate when the adapter
     * is built.
     */
    val selectSchoolsViewModel: SchoolsMenuViewModel by activityViewModels { factory }

    lateinit var adapter: SchoolsAdapter

    override fun getTheme(): Int {
        return R.style.DialogTheme
    }

    /**
     * Must be assigned before onCreate; otherwise the view model access there throws
     * UninitializedPropertyAccessException.
     */
    lateinit var factory: ViewModelProvider.Factory

    lateinit var binding: ButtonListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = SchoolsAdapter(selectSchoolsViewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent and not attached; the dialog attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.schools_menu_subscribe, null, false)
        binding.recyclerView.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.button.setOnClickListener(ClickDispatcher(1, this))

        // Observed with viewLifecycleOwner, so the subscription ends when the dialog's view is
        // destroyed rather than the fragment.
        selectSchoolsViewModel.allSchools.observe(viewLifecycleOwner, DispatchingObserver(1, this))

        // Show the instructions only until the user has seen them once
        selectSchoolsViewModel.sharedPreferencesManager.sharedPreferences.getBoolean("select_your_schools_seen", false).let {
            if (!it) {
                // Texts are read once from the current label values; until a school token has
                // arrived these are the default labels.
                InstructionDialog.show(
                    fragmentManager = parentFragmentManager,
                    title = selectSchoolsViewModel.bottomRight.value,
                    message = selectSchoolsViewModel.footer.value,
                    onCancelPressed = MarkSchoolsSeenAction(this@SelectSchoolsDialogFragment)
                )
            }

        }
    }

    companion object {
        const val resultCode = 0
    }
}
