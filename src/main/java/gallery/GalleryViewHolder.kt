package gallery

import androidx.recyclerview.widget.RecyclerView
import gallery.databinding.GalleryItemBinding

class GalleryViewHolder(val binding: GalleryItemBinding) : RecyclerView.ViewHolder(binding.root)
