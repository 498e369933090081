package app.di2;

import javax.inject.Provider;

public final class FeatureAViewModelProvider implements Provider<Object> {
	public final ApplicationComponentImpl provider;

	public FeatureAViewModelProvider(ApplicationComponentImpl mainActivitySubcomponent) {
		provider = mainActivitySubcomponent;
	}

	@Override
	public final Object get() {
		ApplicationComponentImpl subcomponent = provider;
		// Nothing is cached: each get() builds a new classes menu injector factory.
		return new ClassesMenuSubcomponentFactory(subcomponent.appComponent, subcomponent.selfComponent);
	}
}
