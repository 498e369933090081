/*
 * Shows a form and drives its submit bar. initViews observes the view model: a finished submission
 * leaves the screen through back navigation, an error flag disables submit, and picker dialogs
 * open in the child fragment manager. Changes to submit visibility run animateVisibility. That
 * method fades the submit button's alpha while tinting submitLayout from transparent to a
 * translucent theme background, or the reverse when hiding.
 */
package com.branelor.media.forms.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.fragment.app.viewModels
import app.feed2.DispatchObserver
import app.forms2.FormsViewModel
import app.livefeed.ObserverDispatcher
import app.main.listeners.ScreenObserver
import app.forms3.FormsBinding
import app.tracking.BaseNavigationViewModel
import app.util.AppUtils
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.sciotovalleyoh.R
import com.google.android.material.button.MaterialButton

class FormsFragment : BaseFragmentVM<FormsBinding>() {

    val formsViewModel: FormsViewModel by viewModels { viewModelFactory }
    lateinit var submitButton: MaterialButton

    override fun getLayoutResId(): Int =
        R.layout.forms_fragment
    override fun getViewModel(): BaseNavigationViewModel =
        formsViewModel

    /** The submit button (app.main.listeners.ViewObserver kind 7 hides it before showing the bar). */
    val bSubmit: MaterialButton
        get() = binding.submitButton

    override fun initViews() {
        // A completed submission closes the form as if the user had pressed back.
        formsViewModel.onFormSubmitted.observe(viewLifecycleOwner) { requireActivity().onBackPressed() }
        formsViewModel.setErrorGroupVisibility.observe(viewLifecycleOwner) { binding.submitButton.isEnabled = !it }
        formsViewModel.setSubmitButtonVisibility.observe(viewLifecycleOwner) { animateVisibility(it) }
        formsViewModel.openFormFieldPickerDialog.observe(viewLifecycleOwner) { it.show(childFragmentManager, null) }
        // the selected forms section's title and form address; the loaded form's fields; the sending state
        formsViewModel.statusUpdates.observe(viewLifecycleOwner, ObserverDispatcher(8, this))
        formsViewModel.fields.observe(viewLifecycleOwner, DispatchObserver(5, this))
        formsViewModel.status.observe(viewLifecycleOwner, ScreenObserver(7, this))
    }

    override fun onBindingReady() {
        binding.setViewModel(formsViewModel)
    }

    fun animateVisibility(show: Boolean) {
        // Showing runs for 300 ms and hiding for 250 ms; the outer set's duration also applies to
        // each child animator, including the ValueAnimator, which sets none of its own.
        val duration = if (show) 300L else 250L

        AnimatorSet().apply {
            this.duration = duration
            addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // INVISIBLE rather than GONE keeps the bar's space in the layout after it
                        // is hidden.
                        binding.submitLayout.visibility = if (show) View.VISIBLE else View.INVISIBLE
                    }

                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        // The bar must be visible while animating in either direction; otherwise a
                        // fade-out would not be seen.
                        binding.submitLayout.visibility = View.VISIBLE
                    }
                }
            )

            // Background color animation
            val context: Context = requireContext()
            val backgroundColor: Int =
                AppUtils.resolveThemeColor(context, android.R.attr.colorBackground)
            val startColor = Color.TRANSPARENT
            // Alpha 230 of 255 is about 90% opaque, so a white background 0xFFFFFFFF gives
            // 0xE6FFFFFF.
            val endColor = Color.argb(
                230,
                Color.red(backgroundColor),
                Color.green(backgroundColor),
                Color.blue(backgroundColor)
            )

            ValueAnimator().apply {
                // The start and end colors swap on hide, so the tint fades from alpha 230 back to
                // transparent.
                setIntValues(if (show) startColor else endColor, if (show) endColor else startColor)
                setEvaluator(ArgbEvaluator())
                addUpdateListener { binding.submitLayout.setBackgroundColor(it.animatedValue as Int) }
            }.let { animatorArgbEvaluator ->
                AnimatorSet().apply {
                    play(
                        ObjectAnimator
                            .ofFloat(binding.submitButton, View.ALPHA, if (show) 0f else 1f, if (show) 1f else 0f)
                    )
                }.let { animatorAlpha ->
                    playTogether(animatorArgbEvaluator, animatorAlpha)
                    start()
                }
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
