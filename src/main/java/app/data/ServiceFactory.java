/*
 * Picks one of three constructors from switchingId on each get() call and passes it the products
 * of the three stored providers, in that order. Id 0 yields InternalGetDirectory, id 1 yields
 * GradedAssessmentViewModel, and any other id yields SubmitAssessmentViewModel. The first provider
 * is cast to ClassesRepository for id 0 but to Application for ids 1 and 2, so each instance must
 * be built with providers that match its id.
 */
package app.data;

import android.app.Application;

import app.assessments.provider.AssessmentsRepository;
import app.classes.ClassesRepository;
import app.factory.DocumentMapper;
import app.forms.network.FormsApi;
import assessments.graded.GradedAssessmentViewModel;
import assessments.graded.PersonUiMapper;
import assessments.submit.ui.QuestionMapper;
import assessments.submit.ui.SubmitAssessmentViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceFactory implements Factory {
    public final int switchingId;

    public final Provider firstProvider;

    public final Provider secondProvider;

    public final Provider thirdProvider;

    public ServiceFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider,
            int switchingId) {
        this.switchingId = switchingId;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public Object get() {
        // Example: switchingId 5 has no case of its own and falls to default, building a
        // SubmitAssessmentViewModel; no call caches its result.
        switch (switchingId) {
            case 0: // InternalGetDirectory
                return new InternalGetDirectory((ClassesRepository) firstProvider.get(), (FormsApi) secondProvider.get(), (DocumentMapper) thirdProvider.get());

            case 1: // GradedAssessmentViewModel
                return new GradedAssessmentViewModel((Application) firstProvider.get(), (AssessmentsRepository) secondProvider.get(), (PersonUiMapper) thirdProvider.get());

            default: // SubmitAssessmentViewModel
                return new SubmitAssessmentViewModel((Application) firstProvider.get(), (AssessmentsRepository) secondProvider.get(), (QuestionMapper) thirdProvider.get());
        }
    }
}
