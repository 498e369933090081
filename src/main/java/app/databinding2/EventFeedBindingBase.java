/*
 * An abstract data binding for one event card. It holds the container and five text views of the
 * layout, and the event and view model variables, whose setters a subclass must supply.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.events.model.EventUI;
import app.feed2.HomeViewModel;

/**
 * Base for the event items of the home feed: the event shown and the view model that opens it.
 */
public abstract class EventFeedBindingBase extends ViewDataBinding {

    /**
     * Not final and null until a value is stored here; the same holds for viewModel.
     */
    public EventUI eventItem;

    public HomeViewModel viewModel;

    public final ConstraintLayout container;

    public final TextView endDateText;

    public final TextView startDateText;

    public final TextView timeText;

    public final TextView locationText;

    public final TextView titleText;

    /**
     * The views arrive already found in the inflated layout; the constructor only stores them.
     */
    public EventFeedBindingBase(Object component, View view, ConstraintLayout container, TextView endDateText,
            TextView startDateText, TextView timeText, TextView locationText, TextView titleText) {
        // Zero observable fields are tracked.
        super(component, view, 0);
        this.container = container;
        this.endDateText = endDateText;
        this.startDateText = startDateText;
        this.timeText = timeText;
        this.locationText = locationText;
        this.titleText = titleText;
    }

    public abstract void setEventItem(EventUI eventItem);

    public abstract void setViewModel(HomeViewModel viewModel);
}
