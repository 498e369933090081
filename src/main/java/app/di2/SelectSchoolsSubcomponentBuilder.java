/*
 * Factory that, for a SelectSchoolsDialogFragment, makes a new SchoolStringsModule and passes it
 * with both components to a new SelectSchoolsSubcomponentImpl on every create.
 */
package app.di2;

import com.branelor.app.main.menu.schools.SelectSchoolsDialogFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

public final class SelectSchoolsSubcomponentBuilder implements AndroidInjector.Factory {
    public final AppComponent appComponent;
    public final ApplicationComponentImpl parentComponent;

    public SelectSchoolsSubcomponentBuilder(AppComponent appComponent, ApplicationComponentImpl parentComponent) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        SelectSchoolsDialogFragment fragment = (SelectSchoolsDialogFragment) instance;
        // null slips through the cast and is stopped here with NullPointerException; other types
        // fail the cast.
        Objects.requireNonNull(fragment);

        SchoolStringsModule viewModelStore = new SchoolStringsModule();

        return new SelectSchoolsSubcomponentImpl(appComponent, parentComponent, viewModelStore);
    }

}
