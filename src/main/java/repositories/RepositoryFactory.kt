package repositories

import dagger.internal.Factory
import app.pritavo.SubmissionDataMapper

/** Hands out the submissions' mapper (a single object); one shared factory. */
class RepositoryFactory : Factory<SubmissionDataMapper> {
    override fun get(): SubmissionDataMapper = SubmissionDataMapper

    class InstanceHolder {
        companion object {
            @JvmField
            val INSTANCE = RepositoryFactory()
        }
    }
}
