/*
 * Binds a document list screen to a DocumentsListViewModel: back button, breadcrumb, wait
 * progress, list, empty-state text, and toolbar title and subtitle. Seven observables read from
 * the view model are each registered under a local field id 0 to 6, so a change calls
 * onFieldChange, which turns that id into one dirty bit. setViewModel sets bit 128 and
 * invalidateAll sets bit 256. executeBindings reads only the sources whose masks match, derives
 * branch bits 0x200 to 0x4000 within the same pass, then writes each view group whose mask is set.
 * All dirty state sits in one long guarded by the instance lock.
 */
package app.databinding;

import com.branelor.sciotovalleyoh.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core_ui.ViewState;
import com.branelor.core_ui.customviews.WaitProgress;
import com.branelor.core_ui.customviews.breadcrumb.BreadCrumbView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.common.Event;
import app.di.providers3.DocumentsListViewModel;
import app.bindingadapters.ViewBindingAdapters;
import kotlinx.coroutines.flow.StateFlow;
import school.model.SchoolsModel;
import school.model.SectionModel;

public final class MaterialsBinding extends DocumentsListBinding {
    /**
     * Only the app bar and staff container are listed (slots 7 and 8); slots 0 to 6 are found by
     * mapBindings from the layout itself.
     */
    public static final SparseIntArray viewIds;
    /**
     * Bits: 1 requestedDirectoryId, 2 searchText, 4 searchQuery, 8 viewState, 16 isEmpty, 32
     * organizationState, 64 organizationTimezone, 128 view model, 256 invalidate all. Bits 0x200
     * to 0x4000 are set only on the local copy inside executeBindings to choose branches.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(com.branelor.sciotovalleyoh.R.id.appBarLayout, 7);
        viewIds.put(com.branelor.sciotovalleyoh.R.id.cl_staff_container, 8);
    }

    public MaterialsBinding(View root, DataBindingComponent component) {
        this(root, component, ViewDataBinding.mapBindings(component, root, 9, null, viewIds));
    }

    private MaterialsBinding(View root, DataBindingComponent component, Object[] bindings) {
        // Slot 5 back button, 6 wait progress, 3 list, 4 breadcrumb, 1 toolbar, 2 empty-state
        // text.
        super(component, root, (MaterialButton) bindings[5], (WaitProgress) bindings[6], (RecyclerView) bindings[3], (BreadCrumbView) bindings[4], (MaterialToolbar) bindings[1], (MaterialTextView) bindings[2]);
        // Placeholder; invalidateAll at the end of the constructor overwrites it.
        this.dirtyFlags = -1;
        this.backButton.setTag((Object) null);
        ((CoordinatorLayout) bindings[0]).setTag((Object) null);
        this.waitProgress.setTag((Object) null);
        this.recyclerView.setTag((Object) null);
        this.breadCrumbView.setTag((Object) null);
        this.toolbar.setTag((Object) null);
        this.titleText.setTag((Object) null);
        root.setTag(com.branelor.sciotovalleyoh.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 256 alone suffices because every mask in executeBindings includes 0x100, so
            // every group is recomputed.
            this.dirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int i) {
        // Field ids match the registration calls in executeBindings. A report with a non-zero
        // property id returns false, so only whole-value changes mark the binding dirty.
        switch (localFieldId) {
            case 0:
                if (i != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 1:
                return onChangeSubtitle(i);
            case 2:
                return onChangeTitle(i);
            case 3:
                return onChangeViewState(i);
            case 4:
                return onChangeLoadingFlow(i);
            case 5:
                return onChangeBreadcrumb(i);
            case 6:
                return onChangeTagline(i);
            default:
                return false;
        }
    }

    @Override
    public final void setViewModel(DocumentsListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 128 is in every mask, so a new view model makes every source be read again and
            // every observer registered against it.
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    /**
     * Bit 32 matches masks 0x1e6 and 0x1a6: the search query is read again and, when it is
     * non-empty, the organization name for the subtitle.
     */
    public final boolean onChangeBreadcrumb(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Bit 64 matches masks 0x1e6 and 0x1c4: the search query is read again and, when it is
     * non-empty, the section name for the title.
     */
    public final boolean onChangeTagline(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Bit 16 matches mask 0x190, which reads isEmpty again and updates list and empty-state text
     * visibility.
     */
    public final boolean onChangeLoadingFlow(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Bit 2 matches masks 0x1e6 and 0x1a6, so the subtitle is recomputed.
     */
    public final boolean onChangeSubtitle(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Bit 4 matches masks 0x1e6, 0x1c4 and 0x1a6, so title and subtitle are both recomputed.
     */
    public final boolean onChangeTitle(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Bit 8 matches mask 0x188, which updates the wait progress.
     */
    public final boolean onChangeViewState(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change reported during binding sets a fresh bit
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DocumentsListViewModel viewModel = this.mViewModel;
        Boolean inFolder;
        float bottomPadding;
        boolean sectionIdEmpty;
        int label;
        boolean loading;
        Boolean listEmpty;
        boolean listVisible;
        // If no bit below 0x200 is set, no source needs reading; every view write below is
        // mask-guarded, so these defaults never reach the views.
        if ((0x1ffL & dirtyFlags) != 0L) {
            long inFolderDirty = dirtyFlags & 0x181L;
            if (inFolderDirty != 0L) {
                LiveData inFolderData;
                if (viewModel != null) {
                    inFolderData = viewModel.getRequestedDirectoryId();
                } else {
                    inFolderData = null;
                }
                // Id 0 ties this LiveData's changes to bit 1; passing null when there is no view
                // model drops the earlier observer for that id.
                updateLiveDataRegistration(0, inFolderData);
                if (inFolderData != null) {
                    inFolder = (Boolean) inFolderData.getValue();
                } else {
                    inFolder = null;
                }
                // safeUnbox turns null into false, so with no value the padding uses the
                // not-in-folder height while the visibility calls still receive the raw null.
                boolean inFolderValue = ViewDataBinding.safeUnbox(inFolder);
                if (inFolderDirty != 0L) {
                    // Records the branch on the local copy: 0x1000 for true, 0x800 for false.
                    dirtyFlags |= inFolderValue ? 4096L : 2048L;
                }
                // In a folder the list's bottom padding uses bottom_menu_height_minus_32,
                // otherwise bottom_menu_height; getDimension returns pixels as a float.
                bottomPadding = this.recyclerView.getResources()
                        .getDimension(inFolderValue ? com.branelor.sciotovalleyoh.R.dimen.bottom_menu_height_minus_32
                        : com.branelor.sciotovalleyoh.R.dimen.bottom_menu_height);
            } else {
                bottomPadding = 0.0F;
                inFolder = null;
            }
            // Title and subtitle both need the search query, because whether it is empty picks
            // where each comes from.
            if ((dirtyFlags & 0x1e6L) != 0L) {
                LiveData sectionIdData;
                if (viewModel != null) {
                    sectionIdData = viewModel.getSearchQuery();
                } else {
                    sectionIdData = null;
                }
                updateLiveDataRegistration(2, sectionIdData);
                String sectionId;
                if (sectionIdData != null) {
                    sectionId = (String) sectionIdData.getValue();
                } else {
                    sectionId = null;
                }
                // A null query counts as non-empty, so title and subtitle then come from the
                // section and the organization.
                if (sectionId != null) {
                    sectionIdEmpty = sectionId.isEmpty();
                } else {
                    sectionIdEmpty = false;
                }
                // Title branch: an empty query sets 0x400 (string resource), otherwise 0x200
                // (section name). Example: with only bit 64 dirty, 0x1c4 matches but 0x1a6 does
                // not, so only the title is recomputed.
                if ((dirtyFlags & 0x1c4L) != 0L) {
                    if (sectionIdEmpty) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // Subtitle branch: an empty query sets 0x4000 (searchText), otherwise 0x2000
                // (organization name).
                if ((dirtyFlags & 0x1a6L) != 0L) {
                    if (sectionIdEmpty) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                sectionIdEmpty = false;
            }
            // The LiveData holds an Event whose content is the ViewState supplying the progress
            // label and loading flag.
            if ((dirtyFlags & 0x188L) != 0L) {
                LiveData viewStateData;
                if (viewModel != null) {
                    viewStateData = viewModel.getViewState();
                } else {
                    viewStateData = null;
                }
                updateLiveDataRegistration(3, viewStateData);
                Event viewStateEvent;
                if (viewStateData != null) {
                    viewStateEvent = (Event) viewStateData.getValue();
                } else {
                    viewStateEvent = null;
                }
                ViewState viewState;
                if (viewStateEvent != null) {
                    viewState = (ViewState) viewStateEvent.getContent();
                } else {
                    viewState = null;
                }
                if (viewState != null) {
                    label = viewState.getLabel();
                    loading = viewState.isLoading();
                } else {
                    loading = false;
                    label = 0;
                }
            } else {
                loading = false;
                label = 0;
            }
            if ((dirtyFlags & 0x190L) != 0L) {
                StateFlow isEmptyFlow;
                if (viewModel != null) {
                    isEmptyFlow = viewModel.isEmpty();
                } else {
                    isEmptyFlow = null;
                }
                // StateFlow sources use the Ktx helper but share the same id space; id 4 maps to
                // bit 16.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, isEmptyFlow);
                if (isEmptyFlow != null) {
                    listEmpty = (Boolean) isEmptyFlow.getValue();
                } else {
                    listEmpty = null;
                }
                listVisible = !ViewDataBinding.safeUnbox(listEmpty);
            } else {
                listEmpty = null;
                listVisible = false;
            }
        } else {
            // Defaults for a pass with no source bits.
            bottomPadding = 0.0F;
            inFolder = null;
            listEmpty = null;
            sectionIdEmpty = false;
            loading = false;
            label = 0;
            listVisible = false;
        }
        String subtitle;
        // 0x4000 is set only above, when the query is empty and the subtitle group is dirty, so
        // searchText is read and registered only in that case.
        if ((dirtyFlags & 0x4000L) != 0L) {
            LiveData subtitleData;
            if (viewModel != null) {
                subtitleData = viewModel.getSearchText();
            } else {
                subtitleData = null;
            }
            updateLiveDataRegistration(1, subtitleData);
            if (subtitleData != null) {
                subtitle = (String) subtitleData.getValue();
            } else {
                subtitle = null;
            }
        } else {
            subtitle = null;
        }
        String schoolName;
        // 0x2000 means a non-empty query; the organization's name becomes the subtitle.
        if ((dirtyFlags & 0x2000L) != 0L) {
            LiveData schoolData;
            if (viewModel != null) {
                schoolData = viewModel.getOrganizationState();
            } else {
                schoolData = null;
            }
            updateLiveDataRegistration(5, schoolData);
            SchoolsModel school;
            if (schoolData != null) {
                school = (SchoolsModel) schoolData.getValue();
            } else {
                school = null;
            }
            if (school != null) {
                schoolName = school.getName();
            } else {
                schoolName = null;
            }
        } else {
            schoolName = null;
        }
        String title;
        // 0x200 means a non-empty query; the section's name is the title.
        if ((0x200L & dirtyFlags) != 0L) {
            LiveData sectionData;
            if (viewModel != null) {
                sectionData = viewModel.getOrganizationTimezone();
            } else {
                sectionData = null;
            }
            updateLiveDataRegistration(6, sectionData);
            SectionModel section;
            if (sectionData != null) {
                section = (SectionModel) sectionData.getValue();
            } else {
                section = null;
            }
            if (section != null) {
                title = section.getName();
            } else {
                title = null;
            }
        } else {
            title = null;
        }
        // With an empty query the materials string replaces the title; otherwise the section name
        // read above stays.
        long titleDirty = dirtyFlags & 0x1c4L;
        if (titleDirty != 0L) {
            if (sectionIdEmpty) {
                title = this.toolbar.getResources().getString(com.branelor.sciotovalleyoh.R.string.materials);
            }
        } else {
            title = null;
        }
        // A non-empty query makes the organization name the subtitle; an empty one keeps the
        // searchText value read under 0x4000.
        long subtitleDirty = 0x1a6L & dirtyFlags;
        if (subtitleDirty != 0L) {
            if (!sectionIdEmpty) {
                subtitle = schoolName;
            }
        } else {
            subtitle = null;
        }
        // Back button and breadcrumb both follow inFolder, and the list padding changes in the
        // same pass so all three stay consistent.
        if ((dirtyFlags & 0x181L) != 0L) {
            ViewBindingAdapters.setVisible(this.backButton, inFolder);
            View view = this.recyclerView;
            // round to whole pixels; a non-zero size never rounds down to zero
            int rounded = (int) (0.5F + bottomPadding);
            // Example: 55.6 gives 56; 0.3 gives (int) 0.8 = 0, then 1; -0.3 gives 0, then -1.
            int paddingBottom = rounded != 0 ? rounded : bottomPadding == 0.0F ? 0 : bottomPadding > 0.0F ? 1 : -1;
            // Left, top and right padding are read back so only the bottom one changes.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), paddingBottom);
            ViewBindingAdapters.setVisible(this.breadCrumbView, inFolder);
        }
        if ((0x188L & dirtyFlags) != 0L) {
            // Without a view state the progress gets loading false and label 0.
            ViewBindingAdapters.showLoading(this.waitProgress, loading);
            this.waitProgress.setText(label);
        }
        if ((dirtyFlags & 0x190L) != 0L) {
            // The list is hidden only when isEmpty is true; a null value shows the list and passes
            // null to the empty-state text.
            ViewBindingAdapters.setVisible(this.recyclerView, listVisible);
            ViewBindingAdapters.setVisible(this.titleText, listEmpty);
        }
        // Title and subtitle are written only when their own masks matched, so unrelated changes
        // never overwrite them with the null defaults.
        if (titleDirty != 0L) {
            this.toolbar.setTitle(title);
        }
        if (subtitleDirty != 0L) {
            this.toolbar.setSubtitle(subtitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((DocumentsListViewModel) variable);
        } else {
            // Any variable id other than viewModel returns false.
            variableSet = false;
        }
        return variableSet;
    }
}
