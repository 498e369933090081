/*
 * Base binding that holds the reward row's icon, name text and value text, already cast by the
 * concrete binding.
 */
package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class RewardItemBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final AppCompatImageView icon;
    public final AppCompatTextView rewardName;
    public final AppCompatTextView rewardValue;

    static {
        DEFAULT_VALUE = 0;
    }

    public RewardItemBindingBase(Object obj, View view, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        // No observable slots are reserved for this layout.
        super(obj, view, 0);
        this.icon = appCompatImageView;
        this.rewardName = appCompatTextView;
        this.rewardValue = appCompatTextView2;
    }
}
