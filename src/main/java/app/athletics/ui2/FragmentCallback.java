/*
 * Refreshes the athletics pager when invoked as a Kotlin no-argument function, reaching the view
 * model through the host fragment.
 */
package app.athletics.ui2;

import com.branelor.media.athletics.ui.AthleticsFragment;
import app.athletics.ui.AthleticsViewModel;

public final class FragmentCallback implements kotlin.jvm.functions.Function0<Object> {

    public final Host host;

    public FragmentCallback(Host host) {
        this.host = host;
    }

    @Override
    public final Object invoke() {
        // The host must be an AthleticsFragment, or this cast throws ClassCastException.
        AthleticsViewModel athleticsViewModel = ((AthleticsFragment) this.host).getAthleticsViewModel();
        if (athleticsViewModel != null) {
            athleticsViewModel.getPager().getRefresh().invoke();
        }
        return null;
    }

    public interface Host {}
}
