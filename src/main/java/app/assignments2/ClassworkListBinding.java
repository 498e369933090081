package app.assignments2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.core_ui.customviews.WaitListProgress;
import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import app.classwork.ui.ClassworkListViewModel;

/**
 * Base of the classwork list's binding (classwork_list_fragment): the class name, the filter tabs,
 * the list with its swipe refresh, the empty title, the progress and the chip that shows the count
 * of new posts (tapping it reloads the list).
 */
public abstract class ClassworkListBinding extends ViewDataBinding {
    public final Chip postCountView;
    public final ImageView ivTranslatedByGoogle;
    public final MaterialTextView emptyTitleView;
    public final ConstraintLayout headerLayout;
    public final RecyclerView assignmentsList;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TabLayout tabLayout;
    public final MaterialTextView classNameView;
    public final WaitListProgress waitListProgress;

    protected ClassworkListViewModel mViewModel;

    public ClassworkListBinding(Object bindingComponent, View root, Chip postCountView,
            ImageView ivTranslatedByGoogle, MaterialTextView emptyTitleView, ConstraintLayout headerLayout,
            RecyclerView assignmentsList, SwipeRefreshLayout swipeRefreshLayout, TabLayout tabLayout,
            MaterialTextView classNameView, WaitListProgress waitListProgress) {
        // Five observed LiveData: refresh state, network state, paged list, class, filter badge.
        super(bindingComponent, root, 5);
        this.postCountView = postCountView;
        this.ivTranslatedByGoogle = ivTranslatedByGoogle;
        this.emptyTitleView = emptyTitleView;
        this.headerLayout = headerLayout;
        this.assignmentsList = assignmentsList;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tabLayout = tabLayout;
        this.classNameView = classNameView;
        this.waitListProgress = waitListProgress;
    }

    public abstract void setViewModel(ClassworkListViewModel viewModel);

    public ClassworkListViewModel getViewModel() {
        return mViewModel;
    }
}
