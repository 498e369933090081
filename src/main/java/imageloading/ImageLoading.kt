package imageloading

import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.bindingadapters.ViewBindingAdapters

/**
 * Loads an avatar picture, or draws the name's initials in the given colours (colour resources)
 * when there is no picture.
 */
fun ImageView.loadAvatar(url: String?, name: String?, circle: Boolean?, backgroundColor: Int, fontColor: Int) {
    ViewBindingAdapters.loadAvatar(
        this, url, name, circle,
        ContextCompat.getColor(context, backgroundColor),
        ContextCompat.getColor(context, fontColor)
    )
}
