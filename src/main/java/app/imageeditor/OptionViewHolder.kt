/*
 * RecyclerView holder keeping its ImageItemBinding, whose root is the item view.
 */
package app.imageeditor

import androidx.recyclerview.widget.RecyclerView
import imageeditorbinding.ImageItemBinding

class OptionViewHolder(@JvmField val binding: ImageItemBinding) :
    RecyclerView.ViewHolder(binding.root)
