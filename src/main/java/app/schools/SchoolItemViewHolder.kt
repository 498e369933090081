/*
 * Holds one subscribe-item binding and gives its root view to RecyclerView.
 */
package app.schools

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SchoolsMenuSubscribeItemBinding

class SchoolItemViewHolder(val binding: SchoolsMenuSubscribeItemBinding) :
    RecyclerView.ViewHolder(
        binding.root
    )
