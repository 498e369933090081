/*
 * Abstract binding for the overview tab that only holds views. The constructor stores the eight
 * views it is given as public final fields. There are no variables and zero observable slots, so
 * no data drives a rebind, and any content comes from code that writes to these views.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of student_overview_fragment (the behaviour overview tab): the student's avatar, name and
 * points balance, and the redeemable rewards list with its empty text. No variables.
 */
public abstract class StudentOverviewBinding extends ViewDataBinding {
    public final View contentLayout;
    /**
     * The loading view and the content layout are separate fields, and nothing here chooses which
     * one is visible.
     */
    public final ProgressBar loadingView;
    public final ImageView ivAvatar;
    public final TextView tvName;
    public final TextView tvBalance;
    /**
     * The empty text, the rewards layout and the list are held apart, so their visibility can be
     * set one by one by whoever holds the binding.
     */
    public final TextView emptyRewards;
    public final View rewardsLayout;
    public final RecyclerView rvRewards;

    public StudentOverviewBinding(Object bindingComponent, View root, View contentLayout, ProgressBar loadingView, ImageView ivAvatar, TextView tvName, TextView tvBalance, TextView emptyRewards, View rewardsLayout, RecyclerView rvRewards) {
        super(bindingComponent, root, 0);
        this.contentLayout = contentLayout;
        this.loadingView = loadingView;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.tvBalance = tvBalance;
        this.emptyRewards = emptyRewards;
        this.rewardsLayout = rewardsLayout;
        this.rvRewards = rvRewards;
    }
}
