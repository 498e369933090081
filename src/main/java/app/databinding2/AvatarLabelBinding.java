/*
 * Abstract data-binding base that holds a root ConstraintLayout, an avatar ImageView and a label
 * TextView, plus two bound variables: a CombinedFeed item and a HomeViewModel. A concrete subclass
 * supplies the two setters that store these variables and schedule a rebind.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.feed.CombinedFeed;
import app.feed2.HomeViewModel;

public abstract class AvatarLabelBinding extends ViewDataBinding {

    public static final int ZERO;

    public CombinedFeed liveFeedItem;

    public HomeViewModel viewModel;

    public final ConstraintLayout container;

    public final ImageView avatarImage;

    public final TextView labelText;

    static {
        ZERO = 0;
    }

    public AvatarLabelBinding(Object component, View view, ConstraintLayout container, ImageView avatarImage, TextView labelText) {
        // Passing 0 as the local field count tells ViewDataBinding that this binding tracks no
        // observable fields.
        super(component, view, 0);
        this.container = container;
        this.avatarImage = avatarImage;
        this.labelText = labelText;
    }

    public abstract void setLiveFeedItem(CombinedFeed combinedFeed);

    public abstract void setViewModel(HomeViewModel homeViewModel);
}
