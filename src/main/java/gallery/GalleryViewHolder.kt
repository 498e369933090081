/*
 * Row holder that keeps the inflated gallery item binding so the adapter and image target can
 * reach its views.
 */
package gallery

import androidx.recyclerview.widget.RecyclerView
import gallerybinding.GalleryItemBinding2

class GalleryViewHolder(val binding: GalleryItemBinding2) : RecyclerView.ViewHolder(binding.root)
