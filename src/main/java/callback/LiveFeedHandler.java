package callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.Unit;

/**
 * The refresh listener that the live feed binding sets on its SwipeRefreshLayout: a pull hands the
 * refresh to the binding, which asks its view model's paging controller to reload.
 */
public final class LiveFeedHandler implements SwipeRefreshLayout.OnRefreshListener {

    /** A binding that takes the refresh through {@link #onRefresh()}. */
    public interface ClickListener {
        Unit onRefresh();
    }

    private final ClickListener listener;

    public LiveFeedHandler(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRefresh() {
        listener.onRefresh();
    }
}
