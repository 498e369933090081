/*
 * Makes a settings fragment's injector, returning a new subcomponent built from the app component,
 * the main activity subcomponent and a SchoolStringsModule.
 */
package app.di2;

import com.branelor.media.settings.ui.SettingsFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class SettingsFragmentBuilder implements AndroidInjector.Factory {
	public final AppComponent appComponent;
	public final ApplicationComponentImpl mainActivitySubcomponent;

	public SettingsFragmentBuilder(AppComponent appComponent, ApplicationComponentImpl mainActivitySubcomponent) {
		this.appComponent = appComponent;
		this.mainActivitySubcomponent = mainActivitySubcomponent;
	}

	@Override
	public final AndroidInjector<?> create(Object arg) {
		// requireNonNull throws NullPointerException for null, and the cast throws
		// ClassCastException for any other fragment type.
		Objects.requireNonNull((SettingsFragment) arg);
		// A fresh SchoolStringsModule is created per call, so no two settings subcomponents share one.
		SchoolStringsModule lifecycleState = new SchoolStringsModule();
		return new SettingsFragmentSubcomponentImpl(appComponent, mainActivitySubcomponent, lifecycleState);
	}
}
