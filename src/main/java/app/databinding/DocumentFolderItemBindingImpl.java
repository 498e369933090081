/*
 * Binds a folder row. setFolder raises dirty bit 1, setItemViewModel bit 2 and invalidateAll bit
 * 4. executeBindings turns bits 1 and 4 into text, visibility and divider state, while bit 4 alone
 * installs the two click listeners. It reads the folder's name, item count and child, root and
 * parent flags, and picks a singular or plural count string. It hides the count and open button
 * for folders whose childFile is false, unless rootDirectory is true. Both listeners call back
 * into this object as a FolderHandler, with ids 2 and 1.
 */
package app.databinding;

import com.branelor.sciotovalleyoh.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.documents.DocumentFolderClickListener;
import app.di.providers3.DocumentsListViewModel;

import app.bindingadapters.TextBindingAdapter;

import com.branelor.materials.documents.ui.models.DocumentFolder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.bindingadapters.ViewBindingAdapters;

public final class DocumentFolderItemBindingImpl extends DocumentFolderItemBinding implements DocumentFolderClickListener.FolderHandler {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final DocumentFolderClickListener folderClickListener;
    public final DocumentFolderClickListener nameClickListener;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the folder icon lacks a binding expression. It lands in slot 5 and is kept in a
        // local variable, not a field.
        sparseIntArray.put(com.branelor.sciotovalleyoh.R.id.img_folder_icon, 5);
    }

    public DocumentFolderItemBindingImpl(View view, androidx.databinding.DataBindingComponent bindingComponent) {
        // The 6 slots are: 0 root layout, 1 divider, 2 countView, 3 nameView, 4 open button, 5
        // icon.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private DocumentFolderItemBindingImpl(View view, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (MaterialButton) bindings[4], (MaterialTextView) bindings[3], (MaterialTextView) bindings[2], (View) bindings[1]);
        AppCompatImageView folderIcon = (AppCompatImageView) bindings[5];
        this.openButton.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.nameView.setTag((Object) null);
        this.countView.setTag((Object) null);
        this.divider.setTag((Object) null);
        view.setTag(com.branelor.sciotovalleyoh.R.id.dataBinding, this);
        // Ids 2 and 1 let the shared handler tell the two listeners apart. Both are created once
        // and attached on bit-4 passes.
        this.folderClickListener = new DocumentFolderClickListener(this, 2);
        this.nameClickListener = new DocumentFolderClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind here.
        return false;
    }

    @Override
    public void setFolder(DocumentFolder documentFolder) {
        this.mFolder = documentFolder;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.folder);
        requestRebind();
    }

    @Override
    public void setItemViewModel(DocumentsListViewModel documentsListViewModel) {
        this.mItemViewModel = documentsListViewModel;
        synchronized (this) {
            // executeBindings never tests bit 2, so setting a new item view model alone changes no
            // view there.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.itemViewModel);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DocumentFolder documentFolder = this.mFolder;
        String countText = null;
        boolean showCount = true;
        boolean childFile;
        String folderName;
        int itemsCount;
        int plural;
        // Bits 1 and 4 (mask 5) gate all folder-derived work. A null folder reads as name null,
        // count 0 and childFile false.
        if ((dirtyFlags & 5) != 0) {
            if (documentFolder != null) {
                folderName = documentFolder.getFolderName();
                itemsCount = documentFolder.getItemsCount();
                childFile = documentFolder.getChildFile();
            } else {
                folderName = null;
                itemsCount = 0;
                childFile = false;
            }
            if ((dirtyFlags & 5) != 0) {
                if (childFile) {
                    // Bits 8/16 and 128/256 are derived flags. Bit 8 later allows reading
                    // rootDirectory (non-child folders) and bit 256 allows reading parentFolder
                    // (child folders), so each getter is called only when its value is used.
                    dirtyFlags = dirtyFlags | 16 | 256;
                } else {
                    dirtyFlags = dirtyFlags | 8 | 128;
                }
            }
            // Example: 1 item selects the singular string (bit 2048), while 0 or 3 items select
            // the plural one (bit 4096).
            if (itemsCount != 1) {
                plural = 1;
            } else {
                plural = 0;
            }
            if ((dirtyFlags & 5) != 0) {
                if (plural != 0) {
                    dirtyFlags |= 4096;
                } else {
                    dirtyFlags |= 2048;
                }
            }
        } else {
            folderName = null;
            plural = 0;
            itemsCount = 0;
            childFile = false;
        }
        // Both reads also check for null, because bit 8 is set even when no folder is bound
        // (childFile then defaults to false).
        boolean rootDirectory = (8 & dirtyFlags) != 0 && documentFolder != null ? documentFolder.getRootDirectory() : false;
        boolean parentFolder = (256 & dirtyFlags) != 0 && documentFolder != null ? documentFolder.getParentFolder() : false;
        // Only the chosen resource is formatted, with itemsCount as its argument; the other string
        // stays null.
        String itemsText = (4096 & dirtyFlags) != 0
                ? this.nameView.getResources().getString(com.branelor.sciotovalleyoh.R.string.folder_number_items, new Object[]{Integer.valueOf(itemsCount)}) : null;
        String itemText = (2048 & dirtyFlags) != 0
                ? this.nameView.getResources().getString(com.branelor.sciotovalleyoh.R.string.folder_number_item, new Object[]{Integer.valueOf(itemsCount)}) : null;
        int countVisibility;
        int buttonVisibility;
        if ((dirtyFlags & 5) != 0) {
            // non-child folders show the count and button only for the root directory
            if (!childFile) {
                showCount = rootDirectory;
            }
            // The divider can show only for child folders, and only when getParentFolder returned
            // true.
            if (!childFile) {
                parentFolder = false;
            }
            countText = plural != 0 ? itemsText : itemText;
            if ((dirtyFlags & 5) != 0) {
                if (showCount) {
                    dirtyFlags = dirtyFlags | 64 | 1024;
                } else {
                    dirtyFlags = dirtyFlags | 32 | 512;
                }
            }
            // Example: a non-child folder with rootDirectory false gives the count text GONE (8)
            // and the open button INVISIBLE (4), so the button keeps its space. A child folder or
            // the root directory shows both (0, VISIBLE).
            countVisibility = showCount ? 0 : 8;
            buttonVisibility = showCount ? 0 : 4;
        } else {
            // These defaults are never applied, because the view writes below require the same
            // mask 5.
            parentFolder = false;
            countVisibility = 0;
            buttonVisibility = 0;
        }
        if ((dirtyFlags & 5) != 0) {
            this.openButton.setVisibility(buttonVisibility);
            // Note the pairing: nameView gets countText and its visibility, and countView gets
            // folderName.
            TextBindingAdapter.setText(this.nameView, countText);
            this.nameView.setVisibility(countVisibility);
            TextBindingAdapter.setText(this.countView, folderName);
            ViewBindingAdapters.setVisible(this.divider, parentFolder);
        }
        // The listeners are final, so they are attached only on invalidateAll passes, including
        // the first pass after construction.
        if ((dirtyFlags & 4) != 0) {
            this.nameView.setOnClickListener(this.folderClickListener);
            this.countView.setOnClickListener(this.nameClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: bit 4 is already inside the mask-5 checks, so a pending
            // bit 1 adds nothing.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.folder and BR.itemViewModel are accepted; other ids return false. A value of the
        // wrong type throws ClassCastException.
        if (BR.folder == variableId) {
            setFolder((DocumentFolder) variable);
        } else if (BR.itemViewModel == variableId) {
            setItemViewModel((DocumentsListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
