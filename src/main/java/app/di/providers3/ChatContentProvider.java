/*
 * Dagger factory whose five provider fields feed one view model constructor. Four providers come
 * from the caller and the fifth is built in the constructor. On every get() they are asked in a
 * fixed order, so whether a dependency is new or shared depends on how each caller-supplied
 * provider is bound.
 */
package app.di.providers3;

import app.classes.ClassesRepository;
import app.data.DirectorySearchUseCase;
import app.data.GetDirectoryUseCase;
import app.di.factories.OrganizationState;
import documents.DocumentMapper;

/**
 * Builds a new DocumentsListViewModel on each get() call from four injected providers. The
 * DocumentMapper is the shared DocumentMapper object.
 */
public final class ChatContentProvider implements dagger.internal.Factory {
    /**
     * Each field is set once in the constructor and only read in get().
     */
    public final javax.inject.Provider<ClassesRepository> coreProvider;
    public final javax.inject.Provider<GetDirectoryUseCase> mediaProvider;
    public final javax.inject.Provider<DirectorySearchUseCase> threadProvider;
    public final javax.inject.Provider<OrganizationState> profileProvider;
    public final javax.inject.Provider<DocumentMapper> configProvider;

    /**
     * The parameters are raw Provider types stored in typed fields without a check, so a provider
     * that yields the wrong type only fails at the implicit cast inside get().
     */
    public ChatContentProvider(javax.inject.Provider coreProvider, javax.inject.Provider mediaProvider, javax.inject.Provider threadProvider, javax.inject.Provider profileProvider) {
        // configProvider is never a constructor argument; it is always the shared mapper object.
        javax.inject.Provider<DocumentMapper> configProvider = () -> DocumentMapper.INSTANCE;
        this.coreProvider = coreProvider;
        this.mediaProvider = mediaProvider;
        this.threadProvider = threadProvider;
        this.profileProvider = profileProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        ClassesRepository classesRepository = this.coreProvider.get();
        GetDirectoryUseCase getDirectoryUseCase = this.mediaProvider.get();
        DirectorySearchUseCase directorySearchUseCase = this.threadProvider.get();
        OrganizationState organizationState = this.profileProvider.get();
        DocumentMapper documentMapper = this.configProvider.get();
        // The argument order must match the view model's constructor: repository, directory use
        // case, search use case, organization state, then mapper.
        return new DocumentsListViewModel(classesRepository, getDirectoryUseCase, directorySearchUseCase, organizationState, documentMapper);
    }
}
