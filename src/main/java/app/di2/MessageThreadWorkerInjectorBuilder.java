/*
 * Makes a message thread worker's injector after checking that the argument is a non-null
 * MessageThreadWorker; the subcomponent it returns takes only the app component, with no activity
 * subcomponent.
 */
package app.di2;

import com.branelor.rooms.message_thread.ui.worker.MessageThreadWorker;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class MessageThreadWorkerInjectorBuilder implements AndroidInjector.Factory {
	public final AppComponent appComponent;

	public MessageThreadWorkerInjectorBuilder(AppComponent appComponent) {
		this.appComponent = appComponent;
	}

	@Override
	public final AndroidInjector<?> create(Object arg) {
		Objects.requireNonNull((MessageThreadWorker) arg);
		return new MessageThreadWorkerSubcomponent(appComponent);
	}
}
