package app.di2;

import javax.inject.Provider;

public final class FeatureAViewModelProvider implements Provider<Object> {
	public final MainActivitySubcomponent provider;

	public FeatureAViewModelProvider(MainActivitySubcomponent mainActivitySubcomponent) {
		provider = mainActivitySubcomponent;
	}

	@Override
	public final Object get() {
		MainActivitySubcomponent subcomponent = provider;
		// Nothing is cached: each get() builds a new FeatureAViewModel.
		return new FeatureAViewModel(subcomponent.appComponent, subcomponent.self);
	}
}
