package listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The swipe-to-refresh listener a binding sets on its list: a pull hands the binding callback id 1.
 */
public final class TabListener implements SwipeRefreshLayout.OnRefreshListener {

    /** The binding that takes the refresh. */
    public interface Host {
        void onClick(int sourceId);
    }

    private final Host host;

    public TabListener(Host host) {
        this.host = host;
    }

    @Override
    public void onRefresh() {
        host.onClick(1);
    }
}
