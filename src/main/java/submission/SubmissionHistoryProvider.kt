package submission

import app.pritavo.PritaVoViewModelProvider
import javax.inject.Provider

/** The submission history's view model, as PritaVoViewModelProvider makes it. */
class SubmissionHistoryProvider<T : Any>(
    repositoryProvider: Provider<*>,
    attachmentMapperProvider: Provider<*>,
    index: Int,
) : PritaVoViewModelProvider<T>(repositoryProvider, attachmentMapperProvider, index)
