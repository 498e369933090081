/*
 * Zero-argument callback that casts its host to FormsListBindingImpl, reads the view model bound
 * there and runs that model's paging-state action; it does nothing while no model is bound.
 */
package app.callbacks2;

import app.forms.list.FormsV2ListViewModel;
import app.forms4.FormsListBindingImpl;

public final class SheetCleanupAction implements kotlin.jvm.functions.Function0 {
    public final Host host;

    public interface Host {
    }

    public SheetCleanupAction(Host host) {
        this.host = host;
    }

    @Override
    public final Object invoke() {
        // Any host that is not a FormsListBindingImpl makes this cast throw ClassCastException.
        FormsV2ListViewModel formsV2ListViewModel = ((FormsListBindingImpl) this.host).viewModel;
        if (formsV2ListViewModel != null) {
            formsV2ListViewModel.pagingState.action.invoke();
        }
        return null;
    }
}
