package app.imageeditor

import androidx.recyclerview.widget.RecyclerView
import p8.OptionItemBinding

/**
 * Holds the option row binding for the adapter.
 */
class OptionViewHolder(@JvmField val binding: OptionItemBinding) :
    RecyclerView.ViewHolder(binding.root)
