package submission

import app.pritavo.AssignmentSourceProvider
import javax.inject.Provider

/** The submission history's attachment mapper, as AssignmentSourceProvider makes it. */
class SubmissionProvider(
    mapperProvider: Provider<*>,
    index: Int,
) : AssignmentSourceProvider(mapperProvider, index)
