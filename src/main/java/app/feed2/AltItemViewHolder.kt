/*
 * Wraps an AvatarLabelBinding as a RecyclerView view holder around its root view.
 */
package app.feed2

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.AvatarLabelBinding

class AltItemViewHolder(val binding: AvatarLabelBinding) : RecyclerView.ViewHolder(binding.root)
