/*
 * Injects a message thread worker with the app component's DoubleCheck thread repository, so every
 * worker it injects shares one MessagesThreadRepository instance. An argument of another type
 * fails the cast.
 */
package app.di2;

import com.branelor.rooms.message_thread.ui.worker.MessageThreadWorker;

import dagger.android.AndroidInjector;

public final class MessageThreadWorkerSubcomponent implements AndroidInjector<Object> {
	public final AppComponent appComponent;

	public MessageThreadWorkerSubcomponent(AppComponent appComponent) {
		this.appComponent = appComponent;
	}

	@Override
	public final void inject(Object arg) {
		((MessageThreadWorker) arg).messageThreadRepository = appComponent.messageThreadRepositoryProvider.get();
	}
}
