/*
 * Holds one row's binding so onBindViewHolder can reach its views directly.
 */
package app.pritavo

import androidx.recyclerview.widget.RecyclerView
import ui.pritavo.PritaVoListItemBinding

class PritaVoViewHolder(
    val binding: PritaVoListItemBinding
) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val viewType = 0
    }
}
