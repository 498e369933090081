package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.events.EventsViewModel;
import app.events.model.EventUI;
import app.ui.fragments.EventFragment;

/**
 * Binding of events_list_item (one event of the events list): the views it holds and its two
 * variables, the event and the screen's view model; events.EventFragment does the binding itself.
 * Its share, calendar and directions buttons go through ClickEventListener.
 */
public abstract class BaseFragment2 extends ViewDataBinding implements EventFragment {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView venueView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final View detailsView;
    @NonNull
    public final ImageView expandIcon;

    @Nullable
    protected EventUI mEvent;
    @Nullable
    protected EventsViewModel mEventsViewModel;

    protected BaseFragment2(DataBindingComponent bindingComponent, View root, TextView titleView,
            TextView dateView, TextView venueView, TextView descriptionView, View detailsView,
            ImageView expandIcon) {
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.dateView = dateView;
        this.venueView = venueView;
        this.descriptionView = descriptionView;
        this.detailsView = detailsView;
        this.expandIcon = expandIcon;
    }

    @Nullable
    @Override
    public EventUI getEvent() {
        return mEvent;
    }

    @Override
    public abstract void setEvent(@Nullable EventUI event);

    @Nullable
    public EventsViewModel getEventsViewModel() {
        return mEventsViewModel;
    }

    public abstract void setEventsViewModel(@Nullable EventsViewModel eventsViewModel);

    /** The view model as the row's action buttons name it: it takes the row's actions. */
    @Nullable
    @Override
    public EventsViewModel getListener() {
        return mEventsViewModel;
    }

    /** The binding of an events_list_item view inflated without data binding. */
    @NonNull
    public static BaseFragment2 bind(@NonNull View view) {
        return (BaseFragment2) DataBindingUtil.bind(view);
    }
}
