/*
 * Shows a web page or an HTML snippet in a WebView under a toolbar, both taken from fragment
 * arguments. initViews configures the WebView, then loads the "url" argument as an address. When
 * that argument does not start with "http", it wraps it in a small style block and loads it as
 * base64 data instead. The toolbar title is the "title" argument, falling back to the url text.
 * Its navigation button goes up the navigation stack, and downloads go to FileDownloadListener.
 */
package com.branelor.core_ui.webview

import android.annotation.SuppressLint
import android.util.Base64
import android.webkit.WebSettings
import androidx.annotation.ColorInt
import androidx.navigation.fragment.findNavController
import app.bindings.WebToolbarBinding
import com.branelor.core_ui.BaseFragment
import com.branelor.sciotovalleyoh.R
import app.util.AppUtils
import app.tracking.LinkOpeningWebViewClient
import web.FileDownloadListener

class WebViewFragment : BaseFragment<WebToolbarBinding>() {
    override fun getLayoutResId() = R.layout.webview_fragment

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews() {
        // A missing url becomes an empty string, which fails the http check and loads only the
        // style block.
        val url = arguments?.getString("url") ?: ""
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.displayZoomControls = false
        // Compatibility mode lets an https page load some http subresources instead of blocking
        // all of them.
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = LinkOpeningWebViewClient(requireActivity())
        // The prefix check also matches https. Anything else, such as raw HTML, is treated as page
        // content.
        if (url.startsWith("http")) {
            binding.webView.loadUrl(url)
        } else {
            // Links in the snippet use the theme's colorPrimary, turned below into a six-digit CSS
            // hex string.
            @ColorInt val colorInt: Int =
                AppUtils.resolveThemeColor(requireContext(), R.attr.colorPrimary)
            // toHexString gives "#AARRGGBB" for an opaque color, e.g. 0xFF1A2B3C -> "#ff1a2b3c";
            // dropping the first three characters and putting the "#" back gives "#1a2b3c".
            val primaryColor: String = "#" + Integer.toHexString(colorInt)
            // remove the alpha channel
            val hexColorCode = "#" + primaryColor.substring(3)
            // The viewport meta and CSS keep images and iframes within the screen width and let
            // long link text wrap. The url argument is appended unchanged after the style block.
            val htmlData = "<meta name=\"viewport\" content=\"initial-scale=1.0\" />" +
                    "<style> a { color: $hexColorCode !important; overflow-wrap: break-word;}" +
                    " iframe { display: inline; height: auto; width: 100%; } body { display: block; margin: 0px;}" +
                    " img { max-width:100%; height:auto !important; width:auto !important;} </style>$url"
            val bytesCodes: ByteArray = htmlData.toByteArray()
            // Passing base64 to loadData keeps characters such as # and % in the HTML from being
            // read as URL syntax. NO_PADDING drops the trailing = signs.
            val base64Data = Base64.encodeToString(bytesCodes, Base64.NO_PADDING)
            binding.webView.loadData(base64Data, "text/html; charset=utf-8", "base64")
        }
        binding.toolbar.title = arguments?.getString("title") ?: url
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        binding.webView.setDownloadListener(FileDownloadListener(this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
