/*
 * Binds one event row: an EventUI supplies the title, dates, time and venue text, and a
 * HomeViewModel supplies the action taken when the row is tapped. Each setter stores its variable,
 * sets a dirty bit under the instance lock and requests a rebind. executeBindings then takes and
 * clears the bits and rewrites the text views only when the event bit or the full-rebind bit is
 * set. A tap goes through ClickCallback to onClick, which reads both variables at that moment and
 * asks the organization repository to select the event's section and id.
 */
package app.databinding2;

import com.branelor.sciotovalleyoh.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.TextBindingAdapter;
import app.callback.ClickCallback;
import app.events.model.EventUI;
import app.feed2.HomeViewModel;
import app.di.factories.OrganizationState;

public final class EventFeedItemBinding extends EventFeedBindingBase implements ClickCallback.Listener {

    /**
     * Extra lookup for mapBindings: the view with id R.id.view is stored at index 6 of the views
     * array, while the constructor hands indexes 0 to 5 to the base class.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    // Dirty bits: 1 = event item, 2 = view model, 4 = full rebind.
    public long dirtyFlags = -1;

    public final ClickCallback clickListener;

    static {
        viewIds.put(com.branelor.sciotovalleyoh.R.id.view, 6);
    }

    public EventFeedItemBinding(View view, androidx.databinding.DataBindingComponent component) {
        // mapBindings walks the layout and fills an array of 7 views; index 0 is the root
        // container, and the remaining indexes come from the layout's binding tags and from
        // viewIds.
        this(view, component, ViewDataBinding.mapBindings(component, view, 7, null, viewIds));
    }

    private EventFeedItemBinding(View view, androidx.databinding.DataBindingComponent component, Object[] views) {
        super(component, view, (ConstraintLayout) views[0], (TextView) views[2], (TextView) views[1], (TextView) views[3], (TextView) views[5], (TextView) views[4]);
        // Clears the tags that mapBindings used to locate each bound view.
        this.container.setTag(null);
        this.endDateText.setTag(null);
        this.startDateText.setTag(null);
        this.timeText.setTag(null);
        this.locationText.setTag(null);
        this.titleText.setTag(null);
        // Storing the binding on the root view under R.id.dataBinding lets it be retrieved from
        // that view later.
        view.setTag(com.branelor.sciotovalleyoh.R.id.dataBinding, this);
        this.clickListener = new ClickCallback(this, 1);
        // Replaces the initial -1 with the full-rebind bit 4, so the first executeBindings
        // attaches the click listener and fills every text view.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // app.databinding2.EventFeedBindingBase
    public final void setEventItem(EventUI eventItem) {
        this.eventItem = eventItem;
        // The bit is set under the instance lock because executeBindings reads and clears the
        // flags under the same lock.
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.eventItem);
        requestRebind();
    }

    @Override // app.databinding2.EventFeedBindingBase
    public final void setViewModel(HomeViewModel viewModel) {
        this.viewModel = viewModel;
        // Bit 2 on its own changes no view in executeBindings; the view model is only read when
        // the row is clicked.
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override // app.callback.ClickCallback.Listener
    public final void onClick(int sourceId) {
        EventUI eventUI = this.eventItem;
        HomeViewModel homeViewModel = this.viewModel;
        // Both variables must be set; a tap before either one is bound does nothing.
        if ((homeViewModel != null ? 1 : 0) == 0 || (eventUI != null ? 1 : 0) == 0) {
            return;
        }
        long sectionId = eventUI.getCustomSectionId();
        Long eventId = eventUI.getId();
        // The event's custom section id and event id are passed, with null as the third argument.
        homeViewModel.getOrganizationRepository().selectFeature(sectionId, eventId, null);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long flags;
        // Copying and zeroing the flags in one locked step means a setter that runs during binding
        // leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        EventUI eventUI = this.eventItem;
        // Keeps the event bit 1 and the full-rebind bit 4. For example, flags 2 (view model only)
        // gives 0 and no text view is touched, while flags 4 after invalidateAll gives 4 and
        // everything is rebound.
        long itemFlags = flags & 5;
        String dateLabel = null;
        int dateVisibility = 0;
        String title;
        String time;
        String startDate;
        int timeVisibility;
        int locationVisibility;
        String location;
        if (itemFlags != 0) {
            String itemLocation;
            boolean allDay;
            String endDate;
            if (eventUI != null) {
                itemLocation = eventUI.getVenue();
                title = eventUI.getTitle();
                allDay = eventUI.getAll_day();
                endDate = eventUI.getEndDate();
                time = eventUI.getParsedTime();
                startDate = eventUI.getStartDate();
            } else {
                startDate = null;
                itemLocation = null;
                title = null;
                allDay = false;
                endDate = null;
                time = null;
            }
            if (itemFlags != 0) {
                flags |= allDay ? 256L : 128L;
            }
            boolean locationEmpty;
            // A null venue is not treated as empty, so the location view stays visible; only an
            // empty string hides it.
            if (itemLocation != null) {
                locationEmpty = itemLocation.isEmpty();
            } else {
                locationEmpty = false;
            }
            if ((flags & 5) != 0) {
                flags |= locationEmpty ? 16L : 8L;
            }
            // 8 and 0 are View.GONE and View.VISIBLE, so an all-day event hides its time view.
            timeVisibility = allDay ? 8 : 0;
            // The end date is wrapped in the events_home_feed_date format string before it is
            // shown.
            String string = this.endDateText.getResources().getString(com.branelor.sciotovalleyoh.R.string.events_home_feed_date, endDate);
            // When the start and end date strings are equal, the end-date view is hidden
            // (dateVisibility 8). A null start date never counts as equal, so in that case the
            // end-date view stays visible.
            boolean equals = startDate != null ? startDate.equals(endDate) : false;
            if ((flags & 5) != 0) {
                flags |= equals ? 64L : 32L;
            }
            locationVisibility = locationEmpty ? 8 : 0;
            if (equals) {
                dateVisibility = 8;
            }
            location = itemLocation;
            dateLabel = string;
        } else {
            startDate = null;
            location = null;
            title = null;
            time = null;
            locationVisibility = 0;
            timeVisibility = 0;
        }
        // The listener is attached only on a full rebind, since clickListener never changes after
        // construction.
        if ((4 & flags) != 0) {
            this.container.setOnClickListener(this.clickListener);
        }
        if ((flags & 5) != 0) {
            // Each content description mirrors its view's text and is set only when the build SDK
            // is at least 4.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.endDateText.setContentDescription(dateLabel);
                this.startDateText.setContentDescription(startDate);
                this.timeText.setContentDescription(time);
                this.locationText.setContentDescription(location);
                this.titleText.setContentDescription(title);
            }
            TextBindingAdapter.setText(this.endDateText, dateLabel);
            this.endDateText.setVisibility(dateVisibility);
            TextBindingAdapter.setText(this.startDateText, startDate);
            TextBindingAdapter.setText(this.timeText, time);
            this.timeText.setVisibility(timeVisibility);
            TextBindingAdapter.setText(this.locationText, location);
            this.locationText.setVisibility(locationVisibility);
            TextBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // A binding is pending while any dirty bit remains set.
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.eventItem == variableId) {
            setEventItem((EventUI) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
