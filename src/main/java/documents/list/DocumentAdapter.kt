/*
 * List adapter that shows documents as two kinds of row: files, and everything else treated as
 * folders. The row's layout resource id serves as its view type, so getItemViewType,
 * onCreateViewHolder and onBindViewHolder agree through that one value. Each created binding
 * receives the shared list view model. Each bind hands the document and the click callback to the
 * matching holder's bind extension.
 */
package documents.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.databinding.DocumentFileItemBinding
import app.databinding.DocumentFolderItemBinding
import app.di.providers3.DocumentsListViewModel
import com.branelor.materials.documents.ui.models.Document
import com.branelor.materials.documents.ui.models.DocumentFile
import com.branelor.materials.documents.ui.models.DocumentFolder
import com.branelor.sciotovalleyoh.R
import documents.DocumentViewerAction

class DocumentAdapter(
    private val viewModel: DocumentsListViewModel,
    private val documentClickListener: (DocumentViewerAction) -> Unit
) : ListAdapter<Document, ViewHolder>(DIFF_CALLBACK) {

    /**
     * Any item that is not a DocumentFile, including other Document subtypes, gets the folder
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is DocumentFile -> R.layout.documents_file_item
            else -> R.layout.documents_folder_item
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val selectedItem = getItem(position)
        val documentClickListener = documentClickListener
        // The casts depend on getItemViewType having chosen the holder from this same item's type,
        // so a Document that is neither a file nor a folder would fail the folder cast.
        when (holder) {
            is DocumentFileViewHolder -> holder.bind(selectedItem as DocumentFile, documentClickListener)
            is DocumentFolderViewHolder -> holder.bind(selectedItem as DocumentFolder, documentClickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemViewModel = viewModel
        return when(viewType) {
            R.layout.documents_file_item -> {
                val binding = DocumentFileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.setItemViewModel(itemViewModel)
                DocumentFileViewHolder(binding)
            }
            else -> {
                val binding = DocumentFolderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.setItemViewModel(itemViewModel)
                DocumentFolderViewHolder(binding)
            }
        }
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Document> = object: DiffUtil.ItemCallback<Document>() {
            override fun areContentsTheSame(oldItem: Document, newItem: Document): Boolean {
                // Only the name and parent folder decide whether a row redraws, so changes to
                // other fields leave the old content on screen.
                return oldItem.name == newItem.name && oldItem.parentFolder == newItem.parentFolder
            }

            // Rows are matched by id, so moves and updates animate per document.
            override fun areItemsTheSame(oldItem: Document, newItem: Document): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }
}
