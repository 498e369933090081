package com.branelor.media.pages.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.n_2
import androidx.lifecycle.o0_2
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.sciotovalleyoh.R
import com.google.android.material.tabs.TabLayout
import listeners.ForwardingObserver
import navigation.BackPressHandler
import app.tracking.BaseNavigationViewModel
import app.tracking.LinkOpeningWebViewClient
import app.schools.LiveDataObserver
import app.webview2.WebPageBindingBase
import app.media.pages.PagesViewModel

class PagesFragment : BaseFragmentVM<WebPageBindingBase>(), BackPressHandler {

    override fun getLayoutResId() = R.layout.pages_fragment

    val viewModel: PagesViewModel by viewModels { getViewModelFactory() }

    override fun getBaseViewModel(): BaseNavigationViewModel = viewModel

    var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * True lets the caller handle back; false means the WebView went back in its own history
     * instead.
     */
    override fun onBackPressed(): Boolean {
        return if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            false
        } else {
            true
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews() {
        // JavaScript and DOM storage are needed by the loaded pages; the zoom controls stay usable
        // by pinch while their buttons are hidden.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.displayZoomControls = false
        binding.webView.settings.domStorageEnabled = true

        binding.webView.webViewClient = LinkOpeningWebViewClient(requireActivity())

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {

                // Android allows only one pending file chooser, so any earlier callback is
                // completed with null first; otherwise the WebView would never ask again.
                this@PagesFragment.filePathCallback?.onReceiveValue(null)
                this@PagesFragment.filePathCallback = filePathCallback

                if (fileChooserParams != null) {
                    val intent: Intent = fileChooserParams.createIntent()
                    // The result comes back in onActivityResult under request code 100
                    this@PagesFragment.startActivityForResult(intent, 100)
                    return true
                }

                // No intent could be built, so the stored callback is dropped and false tells the
                // WebView no chooser was opened.
                this@PagesFragment.filePathCallback = null
                Toast.makeText(
                    s()?.applicationContext,
                    x().getString(R.string.file_chooser_error),
                    Toast.LENGTH_LONG
                ).show()
                return false
            }
        }

        binding.tabLayout.a(object : TabLayout.d_2 {
            override fun a(tab: TabLayout.g_2) {}

            override fun b(tab: TabLayout.g_2) {
                // Publishes the page that belongs to the chosen tab, if there is one
                val position = tab.d
                val pages = viewModel.tabPages.d()
                // The position is checked against the list because tabs can be selected before the
                // page list arrives or after it shrinks.
                if (pages != null && position < pages.size) {
                    (viewModel.selectedPage as o0_2<Any?>).i(pages[position])
                }
            }

            override fun c(tab: TabLayout.g_2) {}
        })

        viewModel.pageCountFlow.e(A(), ForwardingObserver(9, this))
        viewModel.pages.e(A(), n_2(10, this))
        viewModel.error.e(A(), LiveDataObserver(8, this))
    }

    override fun onBindingReady() {
        binding.viewModel = viewModel
    }

    override fun T() {
        super.T()
        binding.webView.onResume()
        binding.webView.resumeTimers()
    }

    override fun L() {
        super.L()
        binding.webView.onPause()
        binding.webView.pauseTimers()
    }

    /**
     * Pauses the WebView again here as well; pauseTimers affects every WebView in the process, so
     * T resumes them.
     */
    override fun Q() {
        super.Q()
        binding.webView.onPause()
        binding.webView.pauseTimers()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            // The callback is completed even on cancel, where parseResult gives null, so the page
            // can open the chooser again.
            if (filePathCallback != null) {
                filePathCallback?.onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(
                        resultCode,
                        data
                    )
                )
            }
            // Cleared after each result so a later chooser never reuses a callback that was
            // already answered.
            filePathCallback = null
        }
    }

    companion object {

        const val defaultTabIndex = 0x0
    }

}
