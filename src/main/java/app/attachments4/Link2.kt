/*
 * Parcelable value holding one link URL, so it can pass through bundles.
 */
package app.attachments4

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Link2(val url: String = "") : Parcelable {
    override fun toString(): String {
        return "Link(url=$url)"
    }
}
