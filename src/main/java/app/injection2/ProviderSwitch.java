/*
 * Builds one of three objects from a single stored provider, chosen by switchingId on each get()
 * call. Id 0 gives an AttachmentsRepository, id 1 a NotificationsDataSourceFactory, and anything
 * else an AttachmentListMapper. The provider's product is cast to the type the chosen id needs, so
 * the two must match, and each call makes a new object.
 */
package app.injection2;

import app.attachments.AttachmentMapper;
import app.di2.AttachmentsApiProvider;
import notificationsource.NotificationsDataSourceFactory;
import app.notifications.remote.NotificationsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import stream.ui.AttachmentListMapper;

public final class ProviderSwitch implements Factory {
    public final int switchingId;

    public final Provider provider;

    public ProviderSwitch(Provider provider, int switchingId) {
        this.switchingId = switchingId;
        this.provider = provider;
    }

    @Override
    public Object get() {
        switch (switchingId) {
            case 0: // AttachmentsRepository
                return new AttachmentsRepository((Service) provider.get());

            case 1: // NotificationsDataSourceFactory
                return new NotificationsDataSourceFactory((NotificationsRepository) provider.get());

            default: // AttachmentListMapper
                return new AttachmentListMapper((AttachmentMapper) provider.get());
        }
    }

    /**
     * Always uses id 0, so the factory it returns builds AttachmentsRepository.
     */
    public static ProviderSwitch create(AttachmentsApiProvider attachmentsApiProvider) {
        return new ProviderSwitch(attachmentsApiProvider, 0);
    }
}
