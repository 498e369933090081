/*
 * Wraps the see-all row. It keeps no binding reference, so nothing is bound into it after
 * creation.
 */
package app.feed2

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.BaseItemBinding

class SeeAllViewHolder(binding: BaseItemBinding) : RecyclerView.ViewHolder(binding.root)
