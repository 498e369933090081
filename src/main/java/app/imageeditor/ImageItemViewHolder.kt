package app.imageeditor

import androidx.recyclerview.widget.RecyclerView
import p8.ImageItemBinding

/**
 * Holds the item binding so the adapter reaches views without lookups.
 */
class ImageItemViewHolder(@JvmField val binding: ImageItemBinding) :
    RecyclerView.ViewHolder(binding.root)
