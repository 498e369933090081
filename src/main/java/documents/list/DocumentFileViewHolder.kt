/*
 * Holds a file row's binding and uses the binding's root as the row view.
 */
package documents.list

import androidx.recyclerview.widget.RecyclerView
import app.databinding.DocumentFileItemBinding

class DocumentFileViewHolder(val binding: DocumentFileItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
