/*
 * No-argument callback that, when its owner's view model is set, invokes the refresh action of the
 * paging state; it returns null either way.
 */
package staff.listener;

import app.staff.StaffFragmentBinding;
import kotlin.jvm.functions.Function0;
import staff.ui.StaffViewModel;

public final class CallbackInvoker implements Function0<Object> {

    public final CallbackOwner owner;

    public CallbackInvoker(CallbackOwner owner) {

        this.owner = owner;

    }


    @Override
    public final Object invoke() {

        // Throws ClassCastException unless the owner is a StaffFragmentBinding.
        StaffFragmentBinding binding = (StaffFragmentBinding) this.owner;

        StaffViewModel viewModel = binding.viewModel;

        if (viewModel != null) {

            viewModel.getPagingState().getRefresh().invoke();

        }

        return null;

    }

    public interface CallbackOwner {

    }
}
