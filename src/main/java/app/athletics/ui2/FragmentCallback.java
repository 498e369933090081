package app.athletics.ui2;

import app.athletics.fragment.AthleticsFragment;
import app.athletics.ui.AthleticsViewModel;

public final class FragmentCallback implements cq.a_2 {

    public final Host host;

    public FragmentCallback(Host host) {
        this.host = host;
    }

    @Override
    public final Object invoke() {
        // Any Host that is not an AthleticsFragment fails this cast.
        AthleticsViewModel athleticsViewModel = ((AthleticsFragment) this.host).viewModel;
        // With no view model yet, nothing is refreshed.
        if (athleticsViewModel != null) {
            athleticsViewModel.pager.refresher.invoke();
        }
        return null;
    }

    public interface Host {}
}
