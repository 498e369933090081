/*
 * Shows one attachment out of a list in a WebView, taking the list and the starting index from the
 * fragment arguments. onBindingReady fills the AttachmentsViewModel with the selected item, the
 * whole list and two flags, then installs a WebViewClient that hides the progress view and hands
 * the view model to the binding. onDestroyView clears and destroys the WebView once the base
 * teardown has run.
 */
package com.branelor.attachments

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import attachmentsbinding.AttachmentViewerFragmentBinding
import app.attachments.AttachmentUI
import app.attachments4.AttachmentsViewModel
import app.attachments4.NavigationClickListener
import app.tracking.BaseNavigationViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.sciotovalleyoh.R

class AttachmentViewerFragment : BaseFragmentVM<AttachmentViewerFragmentBinding>() {

    val viewModel by viewModels<AttachmentsViewModel> {
        viewModelFactory
    }

    /**
     * The WebView is cleared and destroyed only after super.onDestroyView, so it is released
     * together with the fragment's view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.webView.apply {
            clearHistory()
            destroy()
        }
    }

    override fun getLayoutResId(): Int = R.layout.attachment_viewer_fragment

    override fun getViewModel(): BaseNavigationViewModel = viewModel

    override fun initViews() {
        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this, 0))
    }

    override fun onBindingReady() {
        val viewModel = viewModel
        // A missing array becomes an empty list; the cast assumes every element is an
        // AttachmentUI.
        val attachments =
            (requireArguments().getParcelableArray("attachments") as Array<AttachmentUI>?
                ?: emptyArray()).toList()
        // getInt yields 0 when the key is absent.
        val position =
            requireArguments().getInt("position")
        viewModel.apply {
            // position must be a valid index into the list, so an empty list or an out-of-range
            // index throws here.
            mutableSelectedAttachment.setValue(
                attachments[position]
            )
            this.attachments.setValue(
                attachments
            )
            // Both flags are set only for two or more items; with a single item they keep whatever
            // value they held. isRefreshing is true when a later item exists and isLoading when an
            // earlier one does, e.g. three items at position 0 give true and false.
            if (attachments.size > 1) {
                isRefreshing.setValue(
                    position < attachments.size - 1
                )
                isLoading.setValue(
                    position > 0
                )
            }
        }
        // Both the finished and the error callbacks hide the progress, so it never stays visible after a
        // failed load.
        binding.webViewClient = (object : WebViewClient() {
            override fun onPageFinished(
                view: WebView?,
                url: String?
            ) {
                super.onPageFinished(view, url)
                binding.progress.visibility =
                    View.GONE
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(
                    view,
                    request,
                    error
                )
                binding.progress.setVisibility(
                    View.GONE
                )
            }
        })
        // Assigned last, so the layout binds to a view model that already holds the selection and
        // the list.
        binding.viewModel = viewModel
    }
}
