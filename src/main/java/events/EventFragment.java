/*
 * Binds one event row. The adapter sets the event and the events view model through their setters;
 * each setter marks a dirty bit and requests a rebind, and executeBindings later takes and clears
 * the bits under the object's lock. An event change or a full rebind rewrites the title, date,
 * venue and description and applies the expanded or collapsed layout. Only a full rebind attaches
 * the three button listeners. executeBindings never reads the view model.
 */
package events;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sciotovalleyoh.R;

import app.callbacks.ClickEventListener;
import app.events.EventsViewModel;
import app.events.model.EventUI;
import databinding.BaseFragment2;

/**
 * Binds events_list_item: the event's title, its start (and end, for several days), its venue
 * and description. A collapsed row shows two lines of each and hides the details.
 */
public class EventFragment extends BaseFragment2 {

    /**
     * Maps each view id to its slot number for mapBindings. Slot 0 is the root, so nine ids need
     * an array of ten slots.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.event_item_title, 1);
        sViewsWithIds.put(R.id.event_item_date, 2);
        sViewsWithIds.put(R.id.event_item_venue, 3);
        sViewsWithIds.put(R.id.event_item_description, 4);
        sViewsWithIds.put(R.id.event_item_details, 5);
        sViewsWithIds.put(R.id.event_item_expand, 6);
        sViewsWithIds.put(R.id.event_item_share, 7);
        sViewsWithIds.put(R.id.event_item_calendar, 8);
        sViewsWithIds.put(R.id.event_item_directions, 9);
    }

    private final View shareButton;
    private final View calendarButton;
    private final View directionsButton;

    // Pending changes: 0x1 event, 0x2 view model, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public EventFragment(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    /**
     * Slots 1 to 6 go to the base class's views and slots 7 to 9 to the buttons held here. The
     * casts must match the slot numbers in sViewsWithIds.
     */
    private EventFragment(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2],
                (TextView) bindings[3], (TextView) bindings[4], (View) bindings[5],
                (ImageView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        shareButton = (View) bindings[7];
        calendarButton = (View) bindings[8];
        directionsButton = (View) bindings[9];
        // Tagging the root lets the binding be found again from the view. invalidateAll then marks
        // a full rebind, so the first pass sets both the text and the listeners.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setEvent(@Nullable EventUI event) {
        this.mEvent = event;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setEventsViewModel(@Nullable EventsViewModel eventsViewModel) {
        this.mEventsViewModel = eventsViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Neither variable has a BR id; the adapter sets both through their setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        EventUI event = mEvent;
        // Mask 0x5 is the event bit plus the full-rebind bit, so a new event or invalidateAll
        // rewrites the text. A view model change (0x2) on its own skips this block.
        if ((dirtyFlags & 0x5L) != 0) {
            titleView.setText(event != null ? event.getTitle() : null);
            String date = null;
            if (event != null) {
                // With a start S and a non-empty end E that differs from S, the text is S, a
                // space, and E placed in the events_home_feed_date string. An empty end, or one
                // equal to S, leaves S alone.
                date = event.getFormatted_start();
                // An event of several days shows its end after its start.
                if (!event.getFormatted_end().isEmpty() && !event.getFormatted_end().equals(date)) {
                    date = date + " " + getRoot().getContext().getString(R.string.events_home_feed_date, event.getFormatted_end());
                }
            }
            dateView.setText(date);
            venueView.setText(event != null ? event.getVenue() : null);
            descriptionView.setText(event != null ? event.getDescription() : null);
            // A null event counts as collapsed: two lines of venue and description, the details
            // gone and the arrow unrotated. Expanded lifts the line limit and turns the arrow 180
            // degrees.
            boolean expanded = event != null && event.getExpanded();
            descriptionView.setMaxLines(expanded ? Integer.MAX_VALUE : 2);
            venueView.setMaxLines(expanded ? Integer.MAX_VALUE : 2);
            detailsView.setVisibility(expanded ? View.VISIBLE : View.GONE);
            expandIcon.setRotation(expanded ? 180f : 0f);
        }
        // The buttons read the event and the view model when clicked, so they are set once.
        if ((dirtyFlags & 0x4L) != 0) {
            shareButton.setOnClickListener(new ClickEventListener(this, 1));
            calendarButton.setOnClickListener(new ClickEventListener(this, 2));
            directionsButton.setOnClickListener(new ClickEventListener(this, 3));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning here replaces any pending bits. Bit 0x4 still passes the 0x5 text mask and
            // also sets the listeners, so the next pass does everything executeBindings can do.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
