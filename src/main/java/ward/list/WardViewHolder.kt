/*
 * Holds a row's binding, whose root view becomes the item view.
 */
package ward.list

import androidx.recyclerview.widget.RecyclerView
import app.bindings3.RadioItemBinding

class WardViewHolder(val binding: RadioItemBinding) : RecyclerView.ViewHolder(binding.root)
