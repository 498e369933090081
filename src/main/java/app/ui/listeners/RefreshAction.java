/*
 * Triggers a refresh through the paging controller of the DiningViewModel held by the host
 * binding, does nothing when no view model is set, and always returns null.
 */
package app.ui.listeners;

import diningbinding.DiningBindingImpl;
import dining.ui.DiningViewModel;
import kotlin.jvm.functions.Function0;

public final class RefreshAction implements Function0<Object> {
    public final Host host;

    public interface Host {
    }

    public RefreshAction(Host host) {
        this.host = host;
    }

    @Override
    public final Object invoke() {
        // The host must be a DiningBindingImpl, or the cast throws ClassCastException.
        DiningViewModel diningViewModel = ((DiningBindingImpl) host).viewModel;
        if (diningViewModel != null) {
            diningViewModel.getPagingController().getRefresh().invoke();
        }
        return null;
    }
}
