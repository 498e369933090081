package com.branelor.attachments

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import androidx.lifecycle.o0_2
import attachmentsbinding.AttachmentViewerFragmentBinding
import app.attachments.AttachmentUI
import app.attachments4.AttachmentsViewModel
import app.attachments4.NavigationClickListener
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.sciotovalleyoh.R

class AttachmentViewerFragment : BaseFragmentVM<AttachmentViewerFragmentBinding>() {

    override val viewModel by viewModels<AttachmentsViewModel> {
        viewModelFactory
    }

    /**
     * The web view is cleared and destroyed after super.onDestroyView so it stops loading and
     * releases its resources once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.R.apply {
            clearHistory()
            destroy()
        }
    }

    override fun getLayoutResId(): Int = R.layout.attachment_viewer_fragment

    override fun initViews() {
        binding.Q.setNavigationOnClickListener(NavigationClickListener(this, 0))
    }

    override fun onBindingReady() {
        val viewModel = viewModel
        val attachments =
            (requireArguments().getParcelableArray("attachments") as Array<AttachmentUI>?
                ?: emptyArray()).toList()
        val position =
            requireArguments().getInt("position")
        viewModel.apply {
            (mutableSelectedAttachment as o0_2<AttachmentUI>).k(
                attachments[position]
            )
            this.attachments.i(
                attachments
            )
            // With one attachment neither flag is set; with three and position 0, isRefreshing is
            // true and isLoading is false.
            if (attachments.size > 1) {
                isRefreshing.i(
                    position < attachments.size - 1
                )
                isLoading.i(
                    position > 0
                )
            }
        }
        // Both the finished and the error callbacks hide P, so it never stays visible after a
        // failed load.
        binding.Y(object : WebViewClient() {
            override fun onPageFinished(
                view: WebView?,
                url: String?
            ) {
                super.onPageFinished(view, url)
                binding.P.visibility =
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
                binding.P.setVisibility(
                    View.GONE
                )
            }
        })
        // The view model is bound only after all of its values above have been set.
        binding.X(viewModel)
    }
}
