/*
 * Declares the binding for the questions screen: a toolbar, a scroll view holding the question
 * list, and a wait indicator. Its variables are the toolbar title and the submit screen's view
 * model, which the implementation observes through three LiveData values.
 */
package app.bindings2;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core_ui.customviews.WaitProgress;
import com.google.android.material.appbar.MaterialToolbar;

import assessments.submit.ui.SubmitAssessmentViewModel;

public abstract class QuestionsBinding extends ViewDataBinding {
    public final NestedScrollView nestedScrollView;
    public final WaitProgress pbQuestions;
    public final RecyclerView rvQuestions;
    public String title;
    public final MaterialToolbar toolbar;
    public SubmitAssessmentViewModel viewModel;

    public QuestionsBinding(Object obj, View view, NestedScrollView nestedScrollView2, WaitProgress waitProgress, RecyclerView recyclerView, MaterialToolbar materialToolbar) {
        // The 3 is the count of observed local fields: the answers, the loading event and the
        // validity flag of the view model.
        super(obj, view, 3);
        this.nestedScrollView = nestedScrollView2;
        this.pbQuestions = waitProgress;
        this.rvQuestions = recyclerView;
        this.toolbar = materialToolbar;
    }

    public abstract void setTitle(String str);

    public abstract void setViewModel(SubmitAssessmentViewModel viewModel);
}
