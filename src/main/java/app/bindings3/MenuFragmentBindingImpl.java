/*
 * Binds the classes menu layout to a ClassesMenuViewModel using six dirty bits: 1 classes list, 2
 * current user, 4 loading, 8 selected ward, 16 view model and 32 full rebind. Observers and
 * setViewModel set bits, and each request schedules a rebind. executeBindings takes and clears the
 * bits under the lock, registers observers again for what changed, reads the values, and updates
 * only the views whose bits are set. Fab clicks go through callback into onMenuClick, which sends
 * a Home event to the view model.
 */
package app.bindings3;

import com.branelor.sciotovalleyoh.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.bindingadapters.ViewBindingAdapters;
import app.listeners.MenuClickListener;
import app.models.SelectableItem;
import auth.model.AuthServiceUser;
import classesmenu.ClassesEvent;
import classesmenu.ClassesMenuViewModel;

import com.branelor.core_ui.customviews.WaitProgress;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.alterac.blurkit.BlurLayout;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

public final class MenuFragmentBindingImpl extends MenuBindingBase implements MenuClickListener.Listener {

    /**
     * Ids of views without bound expressions, placed in slots 6 to 9; slots 0 to 5 hold the bound
     * views.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * One listener created in the constructor; the fab receives it only on a full rebind.
     */
    public final MenuClickListener callback;

    /**
     * All bits set until invalidateAll narrows them to 32.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.cl_schools_menu_fragment, 6);
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.tv_classes_title, 7);
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.btn_settings, 8);
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.listSeparator, 9);
    }

    public MenuFragmentBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Ten slots: 0 to 5 for bound views, 6 to 9 for the ids above.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private MenuFragmentBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot order for the base: 4 button, 0 blurLayout (the root), 3 fab, 8 settingsButton, 5
        // progress, 2 classesList, 1 titleText.
        super(bindingComponent, root, (MaterialButton) bindings[4], (BlurLayout) bindings[0], (FloatingActionButton) bindings[3], (MaterialButton) bindings[8], (WaitProgress) bindings[5], (RecyclerView) bindings[2],
                (TextView) bindings[1]);
        // Views without bound expressions are only type-checked
        ConstraintLayout schoolsMenuLayout = (ConstraintLayout) bindings[6];
        View listSeparator = (View) bindings[9];
        TextView classesTitle = (TextView) bindings[7];

        // Clears the layout-time tags that mapBindings used to find these views.
        this.button.setTag(null);
        this.blurLayout.setTag(null);
        this.fab.setTag(null);
        this.progress.setTag(null);
        this.classesList.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root under the dataBinding id so it can be looked up from the
        // view.
        root.setTag(com.branelor.sciotovalleyoh.R.id.dataBinding, this);

        // Must exist before invalidateAll, because the bit-32 pass attaches it to the fab.
        callback = new MenuClickListener(this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 32 is part of every mask in executeBindings (49, 50, 52, 56 and 63), so this
            // triggers a full rebind.
            dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void setViewModel(ClassesMenuViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 is also in every group mask except the fab's, so a new view model refreshes
            // all values but leaves the click listener alone.
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot index passed at registration; fieldId 0 means the observed
        // value itself changed.
        switch (localFieldId) {
            case 0:
                LiveData classesList = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            case 1:
                LiveData currentUser = (LiveData) object;
                return onChangeCurrentUser(fieldId);
            case 2:
                StateFlow loading = (StateFlow) object;
                return onChangeLoading(fieldId);
            case 3:
                LiveData selectedWard = (LiveData) object;
                return onChangeSelectedWard(fieldId);
        }
        return false;
    }

    /**
     * Slot 3: a new selected ward value sets bit 8.
     */
    public final boolean onChangeSelectedWard(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2: a new loading value sets bit 4.
     */
    public final boolean onChangeLoading(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1: a new current user value sets bit 2.
     */
    public final boolean onChangeCurrentUser(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Snapshot and reset under the lock, so changes made during this pass set fresh bits and
        // schedule another rebind.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ClassesMenuViewModel viewModel = this.viewModel;
        boolean listEmpty;
        boolean listVisible;
        boolean isGuardian;
        String emptyText;
        Boolean bool;
        String str;
        // 63 covers all six bits; with none set, every update below is skipped.
        if ((dirtyFlags & 63) != 0) {
            if ((dirtyFlags & 49) != 0) {
                // Registering again keeps slot 0 tied to the current view model's LiveData; a null
                // view model detaches it.
                LiveData classesList = viewModel != null ? viewModel.classesList : null;
                updateLiveDataRegistration(0, classesList);
                List list = classesList != null ? (List) classesList.getValue() : null;
                // A null list counts as not empty: list null gives listEmpty false, so the
                // RecyclerView stays visible and the empty text hidden. An empty list gives the
                // reverse.
                listEmpty = list != null ? list.isEmpty() : false;
                listVisible = !listEmpty;
            }
            else {
                listEmpty = false;
                listVisible = false;
            }
            // 50 = 32 | 16 | 2: full rebind, new view model or a user change.
            long currentUserFlags = dirtyFlags & 50;
            if (currentUserFlags != 0) {
                LiveData currentUser = viewModel != null ? viewModel.currentUser : null;
                updateLiveDataRegistration(1, currentUser);
                AuthServiceUser user = currentUser != null ? (AuthServiceUser) currentUser.getValue() : null;
                isGuardian = user != null ? user.isGuardian() : false;
                if (currentUserFlags != 0) {
                    dirtyFlags |= isGuardian ? 128 : 64;
                }
                // Guardians see the message about a student with no active classes; other users
                // see the general message.
                emptyText = this.titleText.getResources().getString(isGuardian ? com.branelor.sciotovalleyoh.R.string.this_student_has_no_active_classes : com.branelor.sciotovalleyoh.R.string.no_active_classes);
            }
            else {
                emptyText = null;
                isGuardian = false;
            }
            if ((dirtyFlags & 52) != 0) {
                StateFlow loading = viewModel != null ? viewModel.loading : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, loading);
                // May stay null when there is no view model or flow; setVisible receives the
                // Boolean as is.
                bool = loading != null ? (Boolean) loading.getValue() : null;
            }
            else {
                bool = null;
            }
            if ((dirtyFlags & 56) != 0) {
                LiveData selectedWard = viewModel != null ? viewModel.selectedWard : null;
                updateLiveDataRegistration(3, selectedWard);
                SelectableItem selectableItem = selectedWard != null ? (SelectableItem) selectedWard.getValue() : null;
                // The selected ward's title, or null when there is no ward or no view model.
                str = selectableItem != null ? selectableItem.title : null;
            }
            else {
                str = null;
            }
        }
        else {
            // Only reached when no bit is set, and every update below is then skipped, so these
            // defaults are never applied.
            str = null;
            emptyText = null;
            bool = null;
            listEmpty = false;
            isGuardian = false;
            listVisible = false;
        }
        if ((dirtyFlags & 56) != 0) {
            // Content description is only set when the build SDK level is 4 or higher.
            if (getBuildSdkInt() >= 4) {
                this.button.setContentDescription(str);
            }
            TextViewBindingAdapter.setText(this.button, str);
        }
        if ((dirtyFlags & 50) != 0) {
            // The ward button is shown only to guardians.
            ViewBindingAdapters.setVisible(this.button, isGuardian);
            TextViewBindingAdapter.setText(this.titleText, emptyText);
        }
        if ((dirtyFlags & 32) != 0) {
            // Attached only on a full rebind, i.e. after invalidateAll.
            this.fab.setOnClickListener(this.callback);
        }
        if ((dirtyFlags & 52) != 0) {
            ViewBindingAdapters.setVisible(this.progress, bool);
        }
        if ((dirtyFlags & 49) != 0) {
            // titleText doubles as the empty message: it is visible exactly when the list is
            // hidden.
            ViewBindingAdapters.setVisible(this.classesList, listVisible);
            ViewBindingAdapters.setVisible(this.titleText, listEmpty);
        }
    }

    /** The home button (fab): leave the class rooms. */
    @Override
    public final void onMenuClick(View view) {
        // Reads the field once; with no view model bound the click does nothing.
        ClassesMenuViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.getOnClassesEvent().sendEvent(ClassesEvent.Home.INSTANCE);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // viewModel is the only variable accepted; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((ClassesMenuViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
