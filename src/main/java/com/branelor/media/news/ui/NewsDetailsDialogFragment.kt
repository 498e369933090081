/*
 * Shows one news article as a bottom sheet, taking the article from the navigation arguments in
 * onCreate and building the sheet in onCreateDialog, which always runs after it. The sheet holds
 * the article's HTML body in a WebView, the author avatar and an optional rounded cover image.
 * Link taps in the body open an in-app web view screen instead of loading in place. The gallery
 * images, the network check and the share-button scroll helper are exposed as members for the
 * listeners created here, which receive this fragment.
 */
package com.branelor.media.news.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import app.attachments4.ActionClickListener
import app.news.feed.DetailsDialogShowListener
import app.news.feed.GalleryTouchListener
import app.news.feed.NewsDetailsDialogFragmentArgs
import app.util.resolveThemeColor
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.sciotovalleyoh.R
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import databinding.NewsDetailBinding
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class NewsDetailsDialogFragment : BottomSheetDialogFragment() {

    /**
     * Resolves the arguments on first access to value, throwing IllegalStateException if the
     * fragment was created without arguments.
     */
    private val argsLazy: NavArgsLazy<NewsDetailsDialogFragmentArgs> = NavArgsLazy(NewsDetailsDialogFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    lateinit var binding: NewsDetailBinding
    lateinit var newsArticle: NewsUI
    lateinit var fab: FloatingActionButton
    lateinit var galleryImages: Array<String>

    /** The article's gallery, as the image click hands it to the gallery screen. */
    val imagesToGallery: Array<String>
        get() = galleryImages

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Re-enables the share button for request code 111 whatever the result code is; other
        // request codes are ignored.
        if (requestCode == 111) {
            fab.isEnabled = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateDialog, which reads newsArticle and galleryImages.
        newsArticle = argsLazy.value.newsArticle
        // Copies the list into an array once, so imagesToGallery hands out the same array each
        // time.
        galleryImages = newsArticle.gallery_images.toTypedArray()
    }

    override fun getTheme(): Int {
        return R.style.ThemeOverlay_Branelor_BottomSheetDialog_TransparentBg
    }

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val view = View.inflate(context, R.layout.news_detail_dialog_fragment, null)
        // Throws if the inflated layout has no data binding.
        binding = DataBindingUtil.bind(view)!!
        d.setContentView(view)
        // Has to follow setContentView: the view was inflated with no root, so it has no parent
        // until the dialog holds it.
        BottomSheetBehavior.from(view.parent as View)
        d.setOnShowListener(DetailsDialogShowListener(this))
        binding.newsArticle = newsArticle
        binding.ivFeaturedImage.setOnClickListener(ActionClickListener(this, 5))

        if (!newsArticle.content.isNullOrEmpty()) {
            binding.wvNewsArticle.settings.javaScriptEnabled = true
            binding.wvNewsArticle.webViewClient = object : WebViewClient() {
                // Every link tap goes to the web view destination with the URL and an empty title;
                // returning true keeps the WebView from loading the link itself.
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    url: String
                ): Boolean {
                    findNavController().navigate(
                        R.id.webview_fragment_nav_graph,
                        bundleOf(
                            "url" to url,
                            "title" to ""
                        )
                    )
                    return true
                }
            }

            // Link colour is the theme's primary colour with the leading "#" and alpha byte cut off
            val css = "<style> a { color: ${
                ("#" + Integer.toHexString(
                    requireContext().resolveThemeColor(android.R.attr.colorPrimary)
                )).substring(3)
            } !important; overflow-wrap: break-word;} iframe {display: inline; height: auto; width: 100%; } body { display: block; margin: 0px; } img{max-width:100%; height:auto !important; width:auto !important;} table { \n  width: 95%; \n  height: fit-content; \n  table-layout: fixed; \n  overflow-y: scroll; \n  border-collapse: collapse; \n  border: 1px solid #000; \n  word-wrap: break-word;\n} \ntr, td, th { \n  border: 1px solid #000;\n  padding: 15px 20px; \n  vertical-align: top; \n} </style>"
            // The style block comes before the body, so its rules apply to the whole article.
            val htmlContent = css + newsArticle.content
            // Base64 keeps characters such as '#' and '%' in the HTML from being read as URL
            // syntax by loadData; toByteArray encodes as UTF-8, which matches the declared
            // charset.
            val webViewData =
                Base64.encodeToString(
                    htmlContent.toByteArray(),
                    Base64.NO_PADDING
                )

            binding.wvNewsArticle.loadData(
                webViewData,
                "text/html; charset=utf-8",
                "base64"
            )
            binding.wvNewsArticle.visibility = View.VISIBLE
        } else {
            // With null or empty content the WebView stays hidden, but the touch listener below is
            // still attached to it.
            binding.wvNewsArticle.visibility = View.GONE
        }

        binding.wvNewsArticle.setOnTouchListener(
            GalleryTouchListener(
                this
            )
        )

        Glide.with(this).load(newsArticle.author_avatar).apply(
            RequestOptions.circleCropTransform())
            .into(binding.ivAuthorImage)

        if (!newsArticle.cover_image.isNullOrBlank()) {
            // The corner radius is 14dp in pixels, truncated: at density 2.625 it is 36.75, so
            // 36px.
            Glide.with(view.context).load(newsArticle.cover_image)
                .transform(
                    CenterCrop(), RoundedCorners(
                        (14 * view.resources.displayMetrics.density).toInt()
                    )
                ).into(binding.ivFeaturedImage)
        } else {
            // Without a cover image the top area gets the fallback background; the image view
            // stays hidden, though its click listener remains set.
            binding.clTopArea.setBackgroundResource(R.drawable.news_detail_background)
            binding.ivFeaturedImage.visibility = View.GONE
        }

        return d
    }

    /** Whether the device has a network connection: sharing the article needs one. */
    val internetAvailable: Boolean
        get() {
            // The result is false when there is no connectivity service, no active network, or the
            // network lacks the internet capability.
            val manager = requireContext().getSystemService(ConnectivityManager::class.java)
            val capabilities = manager?.getNetworkCapabilities(manager.activeNetwork)
            return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        }

    /**
     * Shows the share button when [show], hiding it while the article scrolls down and showing it
     * again when it scrolls up; without [show] the button stays hidden.
     */
    fun showNestedScrollCustomScrollListener(show: Boolean) {
        // Returns before touching the scroll listener, so a listener set by an earlier true call
        // stays installed.
        if (!show) {
            fab.hide()
            return
        }
        fab.show()
        (binding.root as? NestedScrollView)?.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                if (scrollY > oldScrollY) fab.hide() else if (scrollY < oldScrollY) fab.show()
            }
        )
    }

    companion object {
        private const val ZERO = 0
    }
}
