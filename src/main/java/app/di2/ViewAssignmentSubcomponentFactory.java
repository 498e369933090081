/*
 * Creates the injector for a ViewAssignmentFragment. create rejects a null or wrongly typed seed.
 * It then returns a new ViewAssignmentSubcomponent from the two stored components plus a
 * DispatcherHolder and a FormatUtils made for that call, so separate subcomponents never share
 * either object.
 */
package app.di2;

import app.dispatch.DispatcherHolder;
import com.branelor.app.submit_assignment.ViewAssignmentFragment;
import dagger.android.AndroidInjector;
import format.FormatUtils;
import java.util.Objects;

public final class ViewAssignmentSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;
    public final ApplicationComponentImpl sessionComponent;

    public ViewAssignmentSubcomponentFactory(AppComponent appComponent, ApplicationComponentImpl sessionComponent) {
        this.appComponent = appComponent;
        this.sessionComponent = sessionComponent;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public final AndroidInjector create(Object seedInstance) {
        Objects.requireNonNull((ViewAssignmentFragment) seedInstance);
        return new ViewAssignmentSubcomponent(this.appComponent, this.sessionComponent, new DispatcherHolder(), new FormatUtils());
    }
}
