/*
 * RecyclerView holder that keeps its EmptyPositionItemBinding, whose root becomes the item view.
 */
package app.imageeditor

import androidx.recyclerview.widget.RecyclerView
import imageeditorbinding.EmptyPositionItemBinding

class ImageItemViewHolder(@JvmField val binding: EmptyPositionItemBinding) :
    RecyclerView.ViewHolder(binding.root)
