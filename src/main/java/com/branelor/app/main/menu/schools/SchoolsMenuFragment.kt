/*
 * Shows the schools menu as a floating screen whose view model is scoped to the activity, so other
 * fragments in the same activity share its state. The schools list feeds a recycler adapter, the
 * back button and FAB are routed to click helpers, and showMySchools is observed by a helper that
 * receives this fragment. An onboarding animation starts in onStart only under two conditions and
 * is hidden and cancelled in onStop.
 */
package com.branelor.app.main.menu.schools

import android.animation.AnimatorSet
import android.view.View
import androidx.fragment.app.activityViewModels
import app.tracking.BaseNavigationViewModel
import app.databinding2.FloatingBlurBinding
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.sciotovalleyoh.R
import app.util.booleanValueOrFalse
import app.main.listeners.ViewClickListener
import app.main.listeners.ViewObserver
import app.schools.ClickDispatcher
import app.schools.LiveDataObserver
import app.schools.SchoolsMenuAdapter
import app.schools.SchoolsMenuViewModel

class SchoolsMenuFragment : BaseFragmentVM<FloatingBlurBinding>() {

    /**
     * activityViewModels returns the same instance that SelectSchoolsDialogFragment gets within
     * the same activity.
     */
    val schoolsViewModel: SchoolsMenuViewModel by activityViewModels { viewModelFactory }

    /**
     * Started and cancelled through safe calls, so both are no-ops while it is null.
     */
    var animator: AnimatorSet? = null

    lateinit var adapter: SchoolsMenuAdapter

    override fun onStart() {
        super.onStart()
        startAnimationIfNeeded()
    }

    override fun onStop() {
        super.onStop()
        hideAnimation()
    }

    override fun getLayoutResId(): Int {
        return R.layout.schools_menu_fragment
    }

    override fun onFragmentInit() {
        adapter = SchoolsMenuAdapter(schoolsViewModel)
    }

    override fun initViews() {

        binding.run {
            recyclerView.adapter = adapter

            schoolsViewModel.schools.observe(viewLifecycleOwner, LiveDataObserver(0, this@SchoolsMenuFragment))

            backButton.setOnClickListener(ClickDispatcher(0, this@SchoolsMenuFragment))

            fab.setOnClickListener(ViewClickListener(1, this@SchoolsMenuFragment))

            schoolsViewModel.showMySchools.observe(viewLifecycleOwner, ViewObserver(1, this@SchoolsMenuFragment))

        }
    }

    override fun onBindingReady() {
        binding.viewModel = schoolsViewModel
    }

    override fun getViewModel(): BaseNavigationViewModel {
        return schoolsViewModel
    }

    fun hideAnimation() {
        // The hint view is hidden before cancelling, so it stays gone even when no animator
        // exists.
        binding.tvOnboardingTap.visibility = View.GONE
        animator?.cancel()
    }

    fun startAnimationIfNeeded() {
        // Example: preference false and showMySchools true starts the animation; once the
        // button-tapped flag is true, or showMySchools is false, nothing starts.
        if (!schoolsViewModel.sharedPreferencesManager.sharedPreferences.getBoolean("subscribe_to_schools_button_tapped", false) && schoolsViewModel.showMySchools.value.booleanValueOrFalse()) {
            animator?.start()
        }
    }

    companion object {
        const val resultCode = 0
    }
}
