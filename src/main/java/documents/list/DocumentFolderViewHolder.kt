/*
 * Holds a folder row's binding and uses its root as the row view.
 */
package documents.list

import androidx.recyclerview.widget.RecyclerView
import app.databinding.DocumentFolderItemBinding

class DocumentFolderViewHolder(val binding: DocumentFolderItemBinding) : RecyclerView.ViewHolder(binding.root)
