/*
 * Shows web pages in a WebView, with tabs choosing among pages published by a PagesViewModel.
 * Picking a tab writes the matching page into the view model's selectedPage, while observers on
 * pageCountFlow, pages and error react to the view model. Uploads requested by a page go through
 * the system file chooser: the pending callback waits in filePathCallback until onActivityResult
 * answers request code 100. Back presses step back through WebView history first, and the WebView
 * and its timers follow the fragment's pause and resume.
 */
package com.branelor.media.pages.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import app.media.pages.PageTabsObserver
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.sciotovalleyoh.R
import com.google.android.material.tabs.TabLayout
import app.main.listeners.ObserverDispatcher
import tracking.BackPressHandler
import app.tracking.BaseNavigationViewModel
import app.tracking.LinkOpeningWebViewClient
import app.schools.LiveDataObserver
import app.webview2.WebPageBindingBase
import app.media.pages.PagesViewModel

class PagesFragment : BaseFragmentVM<WebPageBindingBase>(), BackPressHandler {

    override fun getLayoutResId() = R.layout.pages_fragment

    val pagesViewModel: PagesViewModel by viewModels { viewModelFactory }

    override fun getViewModel(): BaseNavigationViewModel = pagesViewModel

    /**
     * The page's pending upload callback, held from onShowFileChooser until onActivityResult, and
     * null when no chooser is open.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Returns false after stepping back in the WebView history, and true only when there is no
     * earlier page to return to.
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
        // Scripts and DOM storage are enabled for pages that need them; pinch zoom works while the
        // on-screen zoom buttons stay hidden.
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

                // An earlier callback that was never answered gets null first, ending its request
                // before the new one replaces it.
                this@PagesFragment.filePathCallback?.onReceiveValue(null)
                this@PagesFragment.filePathCallback = filePathCallback

                if (fileChooserParams != null) {
                    val intent: Intent = fileChooserParams.createIntent()
                    // The result comes back in onActivityResult under request code 100
                    this@PagesFragment.startActivityForResult(intent, 100)
                    return true
                }

                // Without params there is no intent to launch, so the callback is dropped, a toast
                // explains the failure and false tells the WebView no chooser opened.
                this@PagesFragment.filePathCallback = null
                Toast.makeText(
                    activity?.applicationContext,
                    requireContext().getString(R.string.file_chooser_error),
                    Toast.LENGTH_LONG
                ).show()
                return false
            }
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Publishes the page that belongs to the chosen tab, if there is one
                val position = tab.position
                val pages = pagesViewModel.tabPages.value
                // The bounds check skips tabs beyond the list, for example position 3 when only 3
                // pages exist; the cast requires selectedPage to really be a MutableLiveData.
                if (pages != null && position < pages.size) {
                    (pagesViewModel.selectedPage as MutableLiveData<Any?>).value = pages[position]
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })

        pagesViewModel.pageCountFlow.observe(viewLifecycleOwner, ObserverDispatcher(9, this))
        pagesViewModel.pages.observe(viewLifecycleOwner, PageTabsObserver(this))
        pagesViewModel.error.observe(viewLifecycleOwner, LiveDataObserver(8, this))
    }

    override fun onBindingReady() {
        binding.setViewModel(pagesViewModel)
    }

    override fun onResume() {
        super.onResume()
        // Restarts the timers that pauseTimers stopped for every WebView in the process.
        binding.webView.onResume()
        binding.webView.resumeTimers()
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
        binding.webView.pauseTimers()
    }

    /**
     * Pauses the WebView again here as well; pauseTimers affects every WebView in the process, so
     * onResume resumes them.
     */
    override fun onStop() {
        super.onStop()
        binding.webView.onPause()
        binding.webView.pauseTimers()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 belongs to the chooser. parseResult turns the result code and
        // intent into a Uri array, or null on cancel. The field is cleared either way so the next
        // chooser can store its own callback.
        if (requestCode == 100) {
            if (filePathCallback != null) {
                filePathCallback?.onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(
                        resultCode,
                        data
                    )
                )
            }
            filePathCallback = null
        }
    }

    companion object {

        const val defaultTabIndex = 0x0
    }

}
