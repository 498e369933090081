/*
 * Creates the injector for a ReportMessageFragment. create casts the seed and checks it for null,
 * so a wrong type throws ClassCastException and null throws NullPointerException. It then returns
 * a new ReportMessageSubcomponent built from the two stored components.
 */
package app.di2;

import com.branelor.rooms.message_thread.ui.ReportMessageFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class ReportMessageSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;
    public final ApplicationComponentImpl sessionComponent;

    public ReportMessageSubcomponentFactory(AppComponent appComponent, ApplicationComponentImpl sessionComponent) {
        this.appComponent = appComponent;
        this.sessionComponent = sessionComponent;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public final AndroidInjector create(Object seedInstance) {
        Objects.requireNonNull((ReportMessageFragment) seedInstance);
        return new ReportMessageSubcomponent(this.appComponent, this.sessionComponent);
    }
}
