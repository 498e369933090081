/*
 * Runs the reset callback in the view state of the notifications view model held by the host,
 * which it reads as a NotificationsFragmentBinding; nothing runs when no view model is set.
 */
package app.actions;

import app.notifications4.NotificationsViewModel;
import notifications.NotificationsFragmentBinding;

public final class ClickAction implements kotlin.jvm.functions.Function0 {

    public interface Host {

    }

    public ClickAction(Host host) {
        mHost = host;
    }

    public final Host mHost;

    @Override
    public final Object invoke() {
        final NotificationsViewModel vm = ((NotificationsFragmentBinding) mHost).mViewModel;
        if (vm != null) {
            vm.viewState.reset.invoke();
        }
        return null;
    }
}
