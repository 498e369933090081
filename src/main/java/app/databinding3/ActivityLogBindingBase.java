/*
 * Base binding holding typed references to the activity log layout's container, list, empty and
 * end-of-list texts, and progress view. The concrete binding passes them in already cast from its
 * mapped view array.
 */
package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core_ui.customviews.WaitListProgress;

public abstract class ActivityLogBindingBase extends ViewDataBinding {
    public final ConstraintLayout container;
    public final RecyclerView activityLogList;
    public final AppCompatTextView emptyLogText;
    public final AppCompatTextView noMoreActivitiesText;
    public final WaitListProgress progressList;
    /** The header row above the list; set by the generated subclass. */
    public View logHeader;

    public ActivityLogBindingBase(Object obj, View view, ConstraintLayout constraintLayout, RecyclerView recyclerView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, WaitListProgress waitListProgress) {
        // Zero local observable slots, so no LiveData or observable field is watched for this
        // layout.
        super(obj, view, 0);
        this.container = constraintLayout;
        this.activityLogList = recyclerView;
        this.emptyLogText = appCompatTextView;
        this.noMoreActivitiesText = appCompatTextView2;
        this.progressList = waitListProgress;
    }
}
