/*
 * When clicked, it sends all of the adapter's image URLs, in list order, and this item's position
 * to the click function's action. The position therefore indexes into that array.
 */
package app.livefeed

import android.view.View

class ImageClickListener(val adapter: ImagesAdapter, val position: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.clickFunction.action(
            adapter.images.map { it.url }.toTypedArray(),
            position
        )
    }
}
