/*
 * Injects an AttachmentsBottomSheetDialog with a ViewModelFactory built from a map of providers
 * keyed by class. The constructor wraps two view-model providers with DoubleCheck.provider, so
 * each yields one cached instance for as long as this injector lives. inject then puts them beside
 * two providers taken from the parent and app components and hands the factory a read-only view of
 * the map.
 */
package app.di2;

import androidx.lifecycle.ViewModel;
import app.attachments4.AttachmentsDialogViewModel;
import app.attachments4.AttachmentsViewModel;
import app.attachments4.AttachmentsViewModelFactory;
import app.attachments4.AttachmentsViewModelSwitch;
import app.main.listeners.MainViewModel;
import app.injection2.ProviderSwitch;
import app.tracking.Tracker;
import attachmentsdomain.AttachmentsMapperFactory;
import com.branelor.attachments.AttachmentsBottomSheetDialog;
import dagger.android.AndroidInjector;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class AttachmentsBottomSheetDialogInjector implements AndroidInjector {
    public final ApplicationComponentImpl parentComponent;

    public final AppComponent appComponent;

    /**
     * This is the cached provider registered under AttachmentsDialogViewModel. It is built from
     * the app component's fragmentFactory and the attachments mapper singleton.
     */
    public javax.inject.Provider<ViewModel> firstViewModelProvider;

    public javax.inject.Provider<ViewModel> secondViewModelProvider;

    public AttachmentsBottomSheetDialogInjector(AppComponent appComponent,
        ApplicationComponentImpl parentComponent) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
        this.firstViewModelProvider = dagger.internal.DoubleCheck.provider(new AttachmentsViewModelSwitch(ProviderSwitch.create(appComponent.fragmentFactory), AttachmentsMapperFactory.SingletonHolder.INSTANCE, 0));
        this.secondViewModelProvider = dagger.internal.DoubleCheck.provider(AttachmentsViewModelFactory.SingletonHolder.INSTANCE);
    }

    @Override
    public final void inject(Object o) {
        AttachmentsBottomSheetDialog injectee = (AttachmentsBottomSheetDialog) o;
        // The map is sized for the four puts below, and the linked map keeps their insertion
        // order. Each key is a different class, so no put replaces another.
        Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(4);
        map.put(MainViewModel.class, parentComponent.viewModelFactoryProvider);
        map.put(Tracker.class, appComponent.localeProvider);
        map.put(AttachmentsDialogViewModel.class, firstViewModelProvider);
        map.put(AttachmentsViewModel.class, secondViewModelProvider);
        // The map always holds four entries here. ViewModelFactory therefore receives the
        // unmodifiable view and cannot add or remove providers through it.
        Map viewModelMap = map.isEmpty() ? Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>emptyMap() : Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>unmodifiableMap(map);
        injectee.viewModelFactory = new ViewModelFactory(viewModelMap);
    }
}
