/*
 * Watches touches on the article WebView. When a touch ends over an image, it opens the gallery
 * with the fragment's image list, positioned at that image.
 */
package app.news.feed

import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.navigation.fragment.findNavController
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.sciotovalleyoh.R
import gallery.GalleryNavDirections

class GalleryTouchListener(private val fragment: NewsDetailsDialogFragment) : View.OnTouchListener {
    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        if (motionEvent == null) return false
        // Only the finger lifting counts, so one touch opens the gallery once.
        if (motionEvent.action != MotionEvent.ACTION_UP) {
            return false
        }

        val hitTestResult = fragment.binding.wvNewsArticle.hitTestResult

        // A tap on an image opens the gallery at that image
        if (hitTestResult.type == WebView.HitTestResult.IMAGE_TYPE) {
            val imageURL = hitTestResult.extra
            // indexOf gives -1 when the tapped URL is not in galleryImages, and that value is
            // passed on unchanged.
            val indexOfSelectedImage = fragment.galleryImages.indexOf(imageURL)
            fragment.findNavController().navigate(
                GalleryNavDirections(
                    R.id.action_newsDetailsFragment_to_Gallery,
                    fragment.galleryImages,
                    indexOfSelectedImage
                )
            )
        }

        // The event is never consumed, so the WebView still handles scrolling and clicks itself.
        return false
    }
}
