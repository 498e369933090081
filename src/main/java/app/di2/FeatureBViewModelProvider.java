package app.di2;

import javax.inject.Provider;

public final class FeatureBViewModelProvider implements Provider<Object> {
	public final MainActivitySubcomponent provider;

	public FeatureBViewModelProvider(MainActivitySubcomponent mainActivitySubcomponent) {
		provider = mainActivitySubcomponent;
	}

	@Override
	public final Object get() {
		MainActivitySubcomponent subcomponent = provider;
		// Nothing is cached: each get() builds a new FeatureBViewModel.
		return new FeatureBViewModel(subcomponent.appComponent, subcomponent.self);
	}
}
