/*
 * Runs the view model's action callback when invoked. The host is cast to ScreenFragment, so any
 * other ScreenHost throws, and a null view model makes the call do nothing.
 */
package app.callbacks;

import app.events.EventsViewModel;

import screens.ScreenFragment;

public final class ActionInvoker implements kotlin.jvm.functions.Function0
{
    public final ScreenHost host;
    
    public ActionInvoker(final ScreenHost host) {
        this.host = host;
    }
    
    @Override
    public final Object invoke() {
        final EventsViewModel viewModel = ((ScreenFragment)this.host).viewModel;
        if (viewModel != null) {
            viewModel.callbacks.action.invoke();
        }
        return null;
    }

    public interface ScreenHost {
    }
}
