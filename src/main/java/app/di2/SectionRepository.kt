/*
 * Builds the graded-assessment screen's injector per fragment, wired as the submit-assessment one
 * is but ending in GradedAssessmentViewModel with a new PersonUiMapper. ScreenViewModelInjector
 * runs the building lambda at most once.
 */
package app.di2

import api.provider.ApiServiceProvider
import app.assessments.api.AssessmentService
import app.assessments.provider.AssessmentMappers
import app.assessments.provider.AssessmentsRepository
import assessments.graded.GradedAssessmentViewModel
import assessments.graded.PersonUiMapper
import com.branelor.rooms.assessments.graded_view.GradedAssessmentFragment
import dagger.android.AndroidInjector
import format.FormatUtils
import javax.inject.Provider

/**
 * The graded-assessment screen's injector factory: its view model reads the assessments API of
 * the platform (ApiServiceProvider index 7).
 */
class SectionRepository(
    private val appComponent: AppComponent,
    private val parentComponent: ApplicationComponentImpl,
) : AndroidInjector.Factory<Any> {

    override fun create(instance: Any): AndroidInjector<Any> {
        // Any other instance fails with a ClassCastException.
        instance as GradedAssessmentFragment
        // Each create call makes a fresh provider; its service is fetched only inside the lambda
        // below.
        val assessmentsApi = ApiServiceProvider<AssessmentService>(FormatUtils(), appComponent.messageRepositoryProvider, 7)
        return ScreenViewModelInjector(parentComponent, GradedAssessmentViewModel::class.java, Provider {
            // The application and the API service are fetched on first build, not when create
            // runs.
            GradedAssessmentViewModel(
                appComponent.applicationProvider.get(),
                AssessmentsRepository(assessmentsApi.get(), AssessmentMappers()),
                PersonUiMapper(),
            )
        })
    }
}
