package app.di2;

import javax.inject.Provider;

public final class FeatureBViewModelProvider implements Provider<Object> {
	public final ApplicationComponentImpl provider;

	public FeatureBViewModelProvider(ApplicationComponentImpl mainActivitySubcomponent) {
		provider = mainActivitySubcomponent;
	}

	@Override
	public final Object get() {
		ApplicationComponentImpl subcomponent = provider;
		// Nothing is cached: each get() builds a new messages list injector builder.
		return new MessagesListFragmentSubcomponentBuilder(subcomponent.appComponent, subcomponent.selfComponent);
	}
}
