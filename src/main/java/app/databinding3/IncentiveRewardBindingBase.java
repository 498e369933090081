/*
 * Base binding that keeps the reward card's time-ago view, points text and title text. It also has
 * a static inflate entry point that goes through DataBindingUtil, so the layout's binding mapper
 * chooses the concrete class.
 */
package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.core_ui.customviews.TimeAgo;

public abstract class IncentiveRewardBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final TimeAgo timeAgo;
    public final AppCompatTextView tvEarnedPoints;
    public final AppCompatTextView tvIncentiveTitle;

    static {
        DEFAULT_VALUE = 0;
    }

    public IncentiveRewardBindingBase(Object obj, View view, TimeAgo timeAgo, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        // Zero observable slots for this layout.
        super(obj, view, 0);
        this.timeAgo = timeAgo;
        this.tvEarnedPoints = appCompatTextView;
        this.tvIncentiveTitle = appCompatTextView2;
    }

    /** Inflates activity_log_list_item through its data binding mapper, as generated bindings do. */
    public static IncentiveRewardBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed straight through, so when it is true the inflated view is added
        // to root. The generic result is assigned to this base type.
        return DataBindingUtil.inflate(inflater, com.branelor.sciotovalleyoh.R.layout.activity_log_list_item, root, attachToRoot);
    }
}
