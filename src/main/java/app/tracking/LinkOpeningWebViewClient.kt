/*
 * Decides, for each link a WebView is about to open, whether to hand it to another app or let the
 * WebView load it. Phone links open the dialer; PDFs and links containing ".co/" open in a viewer;
 * Google Maps and Photos links go to an app chooser and close this activity; other web links load
 * in place. Any other scheme is parsed as an intent URI and opened in a chooser if an app can take
 * it, or else its fallback URL loads in the WebView.
 */
package app.tracking

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import java.net.URISyntaxException
import androidx.fragment.app.FragmentActivity
import com.branelor.sciotovalleyoh.R

class LinkOpeningWebViewClient(activity: FragmentActivity) : WebViewClient() {
    private val activity: Activity
    /**
     * Returning false lets the WebView load the URL itself; returning true means this method has
     * handled it.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (url.startsWith("tel:")) {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse(url)
            activity.startActivity(intent)
        } else if (url.endsWith(".pdf", ignoreCase = true)
            || url.contains(".co/")
        ) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } else if (url.startsWith("https://") || url.startsWith("http://")) {
            if (url.startsWith("https://www.google.com/maps/")) {
                activity.startActivity(
                    Intent.createChooser(
                        Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                        activity.resources.getString(R.string.intent_chooser_message)
                    )
                )
                // The hosting activity closes once the chooser has been started.
                activity.finish()
            } else if (url.startsWith("https://photos.google.com/")) {
                activity.startActivity(
                    Intent.createChooser(
                        Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                        activity.resources.getString(R.string.intent_chooser_message)
                    )
                )
                activity.finish()
            } else {
                // Any other http or https link is loaded by the WebView.
                return false
            }
        } else {
            // A URI that cannot be parsed falls through to the WebView by returning false.
            val intent = try {
                Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            } catch (e: URISyntaxException) {
                null
            } ?: return false
            intent.action = Intent.ACTION_VIEW
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // Clearing component and selector leaves only action, category and data to decide
            // which app takes the intent.
            intent.component = null
            intent.selector = null
            if (activity.packageManager.resolveActivity(
                    intent,
                    PackageManager.MATCH_DEFAULT_ONLY
                ) != null
            ) {
                activity.startActivity(
                    Intent.createChooser(
                        intent,
                        activity.getString(R.string.open_with)
                    )
                )
                activity.finish()
            } else {
                // The extra's key is read from a string resource.
                val fallbackUrl = intent.getStringExtra(activity.getString(R.string.fallback_url))
                if (fallbackUrl == null || fallbackUrl.isEmpty()) {
                    // With no fallback, nothing is loaded, and the WebView stays on its current
                    // page.
                    return true
                }
                view.loadUrl(fallbackUrl)
            }
        }
        return true
    }

    init {
        this.activity = activity
    }
}
