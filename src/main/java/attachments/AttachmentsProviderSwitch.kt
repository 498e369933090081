package attachments

import app.network3.HttpApi
import assessment.data.AssessmentDataSource
import dagger.internal.Factory
import javax.inject.Provider
import mapping.AssessmentMapper

/** Makes the forms list's data source (mapper, forms API); [index] 2 is its only binding. */
class AttachmentsProviderSwitch(
    private val mapperProvider: Provider<AssessmentMapper>,
    private val apiProvider: Provider<HttpApi>,
    private val index: Int,
) : Factory<AssessmentDataSource> {
    override fun get(): AssessmentDataSource = AssessmentDataSource(mapperProvider.get(), apiProvider.get())
}
