package listener

import dagger.internal.Factory
import app.pritavo.SubmissionDataMapper

/** Hands out the submissions' mapper (a single object) to the submission history; one shared factory. */
class ListenerFactory : Factory<SubmissionDataMapper> {
    override fun get(): SubmissionDataMapper = SubmissionDataMapper

    class InstanceHolder {
        companion object {
            @JvmField
            val INSTANCE = ListenerFactory()
        }
    }
}
