package app.detail;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import classinfo.ui.ClassInfoViewModel;
import com.branelor.core_ui.customviews.WaitListProgress;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base of the class info screen's binding (class_info_fragment): the "translated by Google" hint
 * shown for non-English devices, the teacher list, the class name, the loading indicator and the
 * description web view. DetailContentBinding binds them from the view model's five live data.
 */
public abstract class ClassInfoFragmentBinding extends ViewDataBinding {
    public final AppCompatImageView locateOnMapText;
    public final RecyclerView teachersList;
    public final MaterialTextView tvClassName;
    public final WaitListProgress waitlistprogressClassLoading;
    public final WebView webView;

    protected ClassInfoViewModel mViewModel;

    public ClassInfoFragmentBinding(Object bindingComponent, View root, AppCompatImageView locateOnMapText,
            RecyclerView teachersList, MaterialTextView tvClassName, WaitListProgress waitlistprogressClassLoading,
            WebView webView) {
        super(bindingComponent, root, 5);
        this.locateOnMapText = locateOnMapText;
        this.teachersList = teachersList;
        this.tvClassName = tvClassName;
        this.waitlistprogressClassLoading = waitlistprogressClassLoading;
        this.webView = webView;
    }

    public abstract void setViewModel(ClassInfoViewModel viewModel);

    public ClassInfoViewModel getViewModel() {
        return mViewModel;
    }

    /** The layout's one variable is the view model. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variable instanceof ClassInfoViewModel) {
            setViewModel((ClassInfoViewModel) variable);
            return true;
        }
        return false;
    }
}
