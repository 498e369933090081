package results.ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import app.assessment.result.AssessmentUInfo;
import assessments.graded.GradedAssessmentViewModel;

/**
 * Base of the graded assessment screen's binding (graded_assessment_fragment): the toolbar (title,
 * score and question count, back arrow) and the list of question results.
 */
public abstract class ResultsScreenBindingBase extends ViewDataBinding {
    public final RecyclerView rvResults;
    public final MaterialToolbar toolbar;

    protected AssessmentUInfo assessment;
    protected GradedAssessmentViewModel viewModel;

    public ResultsScreenBindingBase(Object bindingComponent, View root, RecyclerView rvResults,
            MaterialToolbar toolbar) {
        // One observed field: the view model's loading flag.
        super(bindingComponent, root, 1);
        this.rvResults = rvResults;
        this.toolbar = toolbar;
    }

    public abstract void setAssessment(AssessmentUInfo assessment);

    public abstract void setViewModel(GradedAssessmentViewModel viewModel);
}
