package app.avatar

import android.widget.ImageView
import app.bindingadapters.ViewBindingAdapters

/**
 * A person's avatar from a photo url and their first and last names: the photo, cropped to a
 * circle, with the initials of the names shown while it loads or when there is no photo.
 */
object AvatarBindingAdapter {
    @JvmStatic
    fun setAvatar(view: ImageView, url: String?, firstName: String?, lastName: String?) {
        val name = listOfNotNull(firstName, lastName).joinToString(" ").trim()
        ViewBindingAdapters.setAvatar(view, url, name, true, null, null)
    }
}
