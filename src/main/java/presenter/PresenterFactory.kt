package presenter

import app.socket.AssignmentRepositoryProvider
import javax.inject.Provider

/** The submission history's submissions repository (submissions API, mapper), as AssignmentRepositoryProvider makes it. */
class PresenterFactory(
    apiProvider: Provider<*>,
    mapperProvider: Provider<*>,
    index: Int,
) : AssignmentRepositoryProvider(apiProvider, mapperProvider, index)
