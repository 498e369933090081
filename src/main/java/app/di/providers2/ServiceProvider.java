/*
 * One factory class serves two bindings, chosen by index. Index 0 builds an
 * InternalFilesRepository from an InodeApi and a DocumentApi. Any other value builds a
 * NotificationsRepository from a NotificationsApi and a NotificationMapper. Because both providers
 * are raw and cast inside get(), they must supply those types in that order for the chosen index,
 * or get() throws ClassCastException.
 */
package app.di.providers2;

import app.notifications.remote.NotificationsApi;
import app.notifications.remote.NotificationsRepository;

import documents.api.DocumentApi;
import documents.api.InodeApi;

import dagger.internal.Factory;
import notification.mapper.NotificationMapper;
import javax.inject.Provider;

public final class ServiceProvider implements Factory {
    public final int index;
    public final Provider firstProvider;
    public final Provider secondProvider;

    public ServiceProvider(Provider provider, Provider provider2, int index) {
        this.index = index;
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    @Override
    public final Object get() {
        // Only 0 is matched, so every other value, including negatives, produces a
        // NotificationsRepository.
        switch (index) {
            case 0:
                return new InternalFilesRepository((InodeApi) firstProvider.get(), (DocumentApi) secondProvider.get());
            default:
                return new NotificationsRepository((NotificationsApi) firstProvider.get(), (NotificationMapper) secondProvider.get());
        }
    }
}
