/*
 * Injects an AssignmentMessageThreadWorker by setting its messageThreadRepository field from the
 * AppComponent's threadWorkerProvider.
 */
package app.di2;

import com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker;
import dagger.android.AndroidInjector;

public final class AssignmentMessageThreadWorkerSubcomponentImpl implements AndroidInjector {
    public final AppComponent component;

    public AssignmentMessageThreadWorkerSubcomponentImpl(AppComponent appComponent) {
        this.component = appComponent;
    }

    /**
     * get() runs again on every inject call. Passing an object that is not an
     * AssignmentMessageThreadWorker throws ClassCastException.
     */
    @Override
    public void inject(Object obj) {
        ((AssignmentMessageThreadWorker) obj).messageThreadRepository = this.component.threadWorkerProvider.get();
    }
}
