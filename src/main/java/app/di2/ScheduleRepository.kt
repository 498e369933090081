/*
 * Builds the submit-assessment screen's injector per fragment. create makes an assessments API
 * provider and a lambda that builds SubmitAssessmentViewModel over an AssessmentsRepository.
 * ScreenViewModelInjector runs that lambda at most once.
 */
package app.di2

import api.provider.ApiServiceProvider
import app.assessments.api.AssessmentService
import app.assessments.provider.AssessmentMappers
import app.assessments.provider.AssessmentsRepository
import assessments.submit.ui.QuestionMapper
import assessments.submit.ui.SubmitAssessmentViewModel
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentFragment
import dagger.android.AndroidInjector
import format.FormatUtils
import javax.inject.Provider

/**
 * The submit-assessment screen's injector factory: its view model reads the assessments API of
 * the platform (ApiServiceProvider index 7).
 */
class ScheduleRepository(
    private val appComponent: AppComponent,
    private val parentComponent: ApplicationComponentImpl,
) : AndroidInjector.Factory<Any> {

    override fun create(instance: Any): AndroidInjector<Any> {
        // Any other instance fails with a ClassCastException.
        instance as SubmitAssessmentFragment
        // The type argument lets get() return AssessmentService with no cast.
        val assessmentsApi = ApiServiceProvider<AssessmentService>(FormatUtils(), appComponent.messageRepositoryProvider, 7)
        return ScreenViewModelInjector(parentComponent, SubmitAssessmentViewModel::class.java, Provider {
            // The application and the API service are fetched only when the view model is first
            // built.
            SubmitAssessmentViewModel(
                appComponent.applicationProvider.get(),
                AssessmentsRepository(assessmentsApi.get(), AssessmentMappers()),
                QuestionMapper,
            )
        })
    }
}
