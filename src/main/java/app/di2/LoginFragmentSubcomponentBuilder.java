/*
 * Makes the login fragment's injector. After the null check and the LoginFragment cast, each
 * create call builds a new LoginFragmentSubcomponent, so every call gets its own memoized login
 * view model provider.
 */
package app.di2;

import com.branelor.auth.login.ui.LoginFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class LoginFragmentSubcomponentBuilder implements AndroidInjector.Factory {
	public final AppComponent appComponent;
	public final ApplicationComponentImpl mainActivitySubcomponent;

	public LoginFragmentSubcomponentBuilder(AppComponent appComponent, ApplicationComponentImpl mainActivitySubcomponent) {
		this.appComponent = appComponent;
		this.mainActivitySubcomponent = mainActivitySubcomponent;
	}

	@Override
	public final AndroidInjector<?> create(Object arg) {
		Objects.requireNonNull((LoginFragment) arg);
		return new LoginFragmentSubcomponent(appComponent, mainActivitySubcomponent);
	}
}
