/*
 * Makes the injector for a document details fragment. create rejects null, and its cast throws for
 * any other type. It returns a new subcomponent built from the app and main activity components,
 * and the fragment itself is not kept.
 */
package app.di2;

import com.branelor.materials.documents.ui.DocumentDetailsFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class DocumentDetailsFragmentBuilder implements AndroidInjector.Factory {
	public final AppComponent appComponent;
	public final ApplicationComponentImpl mainActivitySubcomponent;

	public DocumentDetailsFragmentBuilder(AppComponent appComponent, ApplicationComponentImpl mainActivitySubcomponent) {
		this.appComponent = appComponent;
		this.mainActivitySubcomponent = mainActivitySubcomponent;
	}

	@Override
	public final AndroidInjector<?> create(Object arg) {
		Objects.requireNonNull((DocumentDetailsFragment) arg);
		return new DocumentDetailsFragmentSubcomponentImpl(appComponent, mainActivitySubcomponent);
	}
}
