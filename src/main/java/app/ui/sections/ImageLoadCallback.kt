/*
 * Glide listener for a section row. A successful image load shows the form badge and swaps the
 * section icon to ic_form_custom. A cleared load changes nothing.
 */
package app.ui.sections

import android.graphics.drawable.Drawable
import androidx.core.view.isVisible
import com.branelor.sciotovalleyoh.R
import imageload.ImageCallback

class ImageLoadCallback(private val holder: SectionViewHolder) : ImageCallback<Drawable> {
    override fun onSuccess(resource: Drawable) {
        holder.binding.formBadge.isVisible = true
        holder
            .binding
            .sectionIcon
            .setImageResource(R.drawable.ic_form_custom)
    }

    override fun onLoadCleared() {
    }
}
