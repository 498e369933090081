/*
 * Each create call checks the NewsFragment seed for null and then builds a new
 * NewsFragmentInjector from the stored app and parent components. The seed itself is not passed to
 * the injector.
 */
package app.di2;

import app.util.FlowFactory;
import com.branelor.media.news.ui.NewsFragment;
import dagger.android.AndroidInjector;

/**
 * Creates the news injector; the shared FlowFactory serves as its module.
 */
public final class NewsFragmentSubcomponentFactory implements AndroidInjector.Factory {
    public final ApplicationComponentImpl parentComponent;

    public final AppComponent appComponent;

    public NewsFragmentSubcomponentFactory(AppComponent appComponent,
        ApplicationComponentImpl parentComponent) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
    }

    @Override
    public final AndroidInjector create(Object seedInstance) {
        NewsFragment seedInstanceTyped = (NewsFragment) seedInstance;
        checkBuilderRequirement(seedInstanceTyped, NewsFragment.class);
        return new NewsFragmentInjector(appComponent, parentComponent, FlowFactory.INSTANCE);
    }

    /**
     * For example, create(null) casts without error and then throws a NullPointerException whose
     * message starts with the NewsFragment canonical name.
     */
    private static <T> void checkBuilderRequirement(T instance, Class<T> type) {
        if (instance == null) {
            throw new NullPointerException(type.getCanonicalName() + " cannot be provided without an @BindsInstance");
        }
    }
}
