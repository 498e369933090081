package app.di.providers3;

import app.classes.ClassesRepository;
import app.data.DirectorySearchUseCase;
import app.data.DirectorySearchUseCaseFactory;
import app.data.GetDirectoryUseCase;
import app.data.GetDirectoryUseCaseFactory;
import app.di.factories.OrganizationState;
import documents.DocumentMapper;
import app.documents.DocumentMapperFactory;

/**
 * Builds a new DocumentFileViewModel on each get() call from four injected providers. The
 * DocumentMapper comes from a fixed shared factory instance.
 */
public final class ChatContentProvider implements lp.b_2 {
    public final pp.a_2<ClassesRepository> coreProvider;
    public final pp.a_2<GetDirectoryUseCase> mediaProvider;
    public final pp.a_2<DirectorySearchUseCase> threadProvider;
    public final pp.a_2<OrganizationState> profileProvider;
    public final pp.a_2<DocumentMapper> configProvider;

    public ChatContentProvider(pp.a_2 coreProvider, GetDirectoryUseCaseFactory mediaProvider, DirectorySearchUseCaseFactory threadProvider, pp.a_2 profileProvider) {
        // configProvider is never a constructor argument; it is always the singleton factory.
        DocumentMapperFactory configProvider = DocumentMapperFactory.InstanceHolder.INSTANCE;
        this.coreProvider = coreProvider;
        this.mediaProvider = mediaProvider;
        this.threadProvider = threadProvider;
        this.profileProvider = profileProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        // Every dependency is fetched from its provider on each call, so scoping is left to each
        // provider.
        ClassesRepository classesRepository = this.coreProvider.get();
        GetDirectoryUseCase getDirectoryUseCase = this.mediaProvider.get();
        DirectorySearchUseCase directorySearchUseCase = this.threadProvider.get();
        OrganizationState organizationState = this.profileProvider.get();
        DocumentMapper documentMapper = this.configProvider.get();
        return new DocumentFileViewModel(classesRepository, getDirectoryUseCase, directorySearchUseCase, organizationState, documentMapper);
    }
}
