/*
 * Makes a header row a tap target that opens the events section. Its only variable is a
 * HomeViewModel. executeBindings attaches the click listener on a full rebind. onClick looks up
 * the first section of type EVENTS in the view model's active SchoolsModel and asks the
 * organization repository to select that section with no item id. The view model is read at tap
 * time, so setting it never changes a view.
 */
package app.databinding2;

import com.branelor.sciotovalleyoh.BR;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickCallback;
import app.feed2.HomeViewModel;
import app.di.factories.OrganizationState;
import school.model.SchoolsModel;
import school.model.SectionModel;
import school.model.SectionType;
import app.util.AppUtils;

import java.util.Iterator;

public final class EventsHeaderBinding extends BaseItemBinding implements ClickCallback.Listener {

    // Dirty bits: 1 = view model, 2 = full rebind.
    public long dirtyFlags = -1;

    public final ClickCallback clickListener;

    public EventsHeaderBinding(View view, androidx.databinding.DataBindingComponent component) {
        // mapBindings returns a single view, the root container, at index 0.
        super(component, view, (ConstraintLayout) ViewDataBinding.mapBindings(component, view, 1, null, null)[0]);
        this.container.setTag(null);
        view.setTag(com.branelor.sciotovalleyoh.R.id.dataBinding, this);
        // Source id 1 is handed back to onClick on each tap.
        this.clickListener = new ClickCallback(this, 1);
        // Sets dirty bit 2 so that the first executeBindings attaches the click listener.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // app.databinding2.BaseItemBinding
    public final void setViewModel(HomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 causes no view change here; the view model is used only in onClick.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override // app.callback.ClickCallback.Listener
    public final void onClick(int sourceId) {
        HomeViewModel homeViewModel = this.viewModel;
        if ((homeViewModel != null ? 1 : 0) != 0) {
            OrganizationState organizationState = homeViewModel.getOrganizationRepository();
            // The active items value is cast to SchoolsModel. While it is null, no section is
            // looked up and sectionId stays null.
            SchoolsModel schoolsModel = (SchoolsModel) homeViewModel.getActiveItems().getValue();
            Long sectionId = null;
            if (schoolsModel != null) {
                Iterable<SectionModel> sections = schoolsModel.getSections();
                if (sections != null) {
                    Iterator<SectionModel> iterator = sections.iterator();
                    SectionModel eventsSection = null;
                    while (iterator.hasNext()) {
                        SectionModel next = iterator.next();
                        // Only the first EVENTS section is used; the loop stops there.
                        if (next.getType() == SectionType.EVENTS) {
                            eventsSection = next;
                            break;
                        }
                    }
                    if (eventsSection != null) {
                        sectionId = Long.valueOf(eventsSection.getId());
                    }
                }
            }
            // The section id, or null when no events section was found, goes through
            // AppUtils.longValueOrZero; the item id and the third argument are null.
            organizationState.selectFeature(AppUtils.longValueOrZero(sectionId), null, null);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only the full-rebind bit matters. For example, flags 1 from setViewModel gives 1 & 2 =
        // 0, and nothing is done.
        if ((flags & 2) != 0) {
            this.container.setOnClickListener(this.clickListener);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any variable id other than viewModel, which is this layout's only
        // variable.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
