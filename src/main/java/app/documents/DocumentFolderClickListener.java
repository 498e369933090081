/*
 * Routes a click on a document folder item to its view model. The handler is cast to
 * DocumentFolderItemBindingImpl, and for source ids 1 and 2 the bound folder's id is passed to
 * requestDirectory. Any other id does nothing.
 */
package app.documents;

import android.view.View;

import app.databinding.DocumentFolderItemBinding;
import app.databinding.DocumentFolderItemBindingImpl;

import com.branelor.materials.documents.ui.models.DocumentFolder;

import app.di.providers3.DocumentsListViewModel;

public final class DocumentFolderClickListener implements View.OnClickListener {
    public final FolderHandler listener;
    public final int sourceId;
    
    public DocumentFolderClickListener(final FolderHandler folderHandler, final int sourceId) {
        this.listener = folderHandler;
        this.sourceId = sourceId;
    }
    
    @Override
    public final void onClick(final View view) {
        // A handler that is not a DocumentFolderItemBindingImpl throws ClassCastException here.
        final DocumentFolderItemBinding binding = (DocumentFolderItemBindingImpl)this.listener;
        final int sourceId = this.sourceId;
        switch (sourceId) {
            default: {
                binding.getClass();
                return;
            }
            case 2:
            case 1: {
                final DocumentFolder mFolder = binding.mFolder;
                final DocumentsListViewModel mItemViewModel = binding.mItemViewModel;
                // Both the view model and the folder must be bound; if either is still null, the
                // click is dropped.
                if (mItemViewModel != null && mFolder != null) {
                    mItemViewModel.requestDirectory(mFolder.getFolderId());
                    return;
                }
                return;
            }
        }
    }
    
    public interface FolderHandler {
    }
}
