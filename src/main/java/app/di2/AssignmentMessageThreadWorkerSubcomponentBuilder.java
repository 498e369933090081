/*
 * Creates the injector for an AssignmentMessageThreadWorker. The builder holds the shared
 * AppComponent and hands it to each new AssignmentMessageThreadWorkerSubcomponentImpl.
 */
package app.di2;

import com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker;
import dagger.android.AndroidInjector;

import java.util.Objects;

public final class AssignmentMessageThreadWorkerSubcomponentBuilder implements AndroidInjector.Factory {
    public final AppComponent component;

    public AssignmentMessageThreadWorkerSubcomponentBuilder(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public AndroidInjector create(Object obj) {
        // The cast throws ClassCastException for any other type, and requireNonNull rejects null,
        // so both checks run before any injector is built.
        Objects.requireNonNull((AssignmentMessageThreadWorker) obj);
        return new AssignmentMessageThreadWorkerSubcomponentImpl(this.component);
    }
}
