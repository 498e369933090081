package imageloading

import android.widget.ImageView
import app.bindingadapters.ViewBindingAdapters

/**
 * Loads an avatar picture, or draws the name's initials in the given colours (colour resources)
 * when there is no picture.
 */
fun ImageView.loadAvatar(url: String?, name: String?, circle: Boolean?, backgroundColor: Int, fontColor: Int) {
    // the colours are resource ids: loadAvatar resolves them itself
    ViewBindingAdapters.loadAvatar(this, url, name, circle, backgroundColor, fontColor)
}
