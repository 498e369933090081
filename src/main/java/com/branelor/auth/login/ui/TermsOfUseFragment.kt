/*
 * Shows the terms of use in a WebView and lets the user accept or decline them through
 * TermsOfUseViewModel. initViews sets up the WebView, loads the URL the view model publishes, and
 * reports when scrolling reaches the end. It also wires accepting to the button and declining to
 * back. The back callback is enabled from the start, so while this view exists back declines
 * instead of leaving the screen.
 */
package com.branelor.auth.login.ui

import android.annotation.SuppressLint
import android.webkit.WebSettings
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.tracking.BaseNavigationViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.sciotovalleyoh.R
import app.databinding.forms.TermsOfUseBinding
import app.di.network.TermsOfUseViewModel

class TermsOfUseFragment : BaseFragmentVM<TermsOfUseBinding>() {
    override fun getLayoutResId(): Int = R.layout.terms_of_use_fragment

    val viewModel: TermsOfUseViewModel by viewModels { viewModelFactory }
    override fun getViewModel(): BaseNavigationViewModel = viewModel

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.declineTermsOfUse()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        binding.root.announceForAccessibility(getString(R.string.title_terms_of_use_fragment))
        // An initial scale of 1 percent lets the wide-viewport and overview settings zoom the page
        // out to fit the width.
        binding.termsWebView.setInitialScale(1)
        binding.termsWebView.settings.apply {
            javaScriptEnabled = true
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            userAgentString =
                "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/89.0.4389.105 Mobile Safari/537.36"
        }
        viewModel.run {
            urlOrFailure.observe(viewLifecycleOwner) { link -> binding.termsWebView.loadUrl(link) }
            webViewStatus.observe(viewLifecycleOwner) { status -> status.handleStatusOfFailure(viewLifecycleOwner.lifecycleScope, binding.progressbar) }
            // Observed with an empty body, so its events arrive but trigger nothing here.
            onAcceptedTermsOfUse.observe(viewLifecycleOwner) {}
        }
        binding.termsWebView.setOnScrollChangeListener { _, _, _, _, _ ->
            // Bottom of the terms reached
            if (!binding.termsWebView.canScrollVertically(1)) {
                viewModel.onTermsScrolledToEnd()
            }
        }
        // The button only accepts; declining happens through back.
        binding.secondButton.setOnClickListener { viewModel.acceptTermsOfUse() }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    override fun onBindingReady() {
        binding.setViewModel(viewModel)
    }

    companion object {
        const val termsDefaultPosition: Int = 0
    }
}
