/*
 * Wraps an AvatarTitleBinding as a RecyclerView view holder around its root view.
 */
package app.feed2

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.AvatarTitleBinding

class ItemViewHolder(val binding: AvatarTitleBinding) : RecyclerView.ViewHolder(binding.root)
