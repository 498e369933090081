/*
 * Abstract data-binding base for a row with a root ConstraintLayout, an avatar ImageView and a
 * MaterialTextView title, bound to a CombinedFeed item and a HomeViewModel. LiveFeedBannerBinding
 * extends it: its setters store each variable in these public fields, and its binding code turns
 * them into view updates and a click action.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.feed.CombinedFeed;
import app.feed2.HomeViewModel;

import com.google.android.material.textview.MaterialTextView;

public abstract class AvatarTitleBinding extends ViewDataBinding {

    public static final int ZERO;

    public CombinedFeed liveFeedItem;

    public HomeViewModel viewModel;

    public final ConstraintLayout container;

    public final ImageView avatarImage;

    public final MaterialTextView titleText;

    static {
        ZERO = 0;
    }

    public AvatarTitleBinding(Object component, View view, ConstraintLayout container, ImageView avatarImage, MaterialTextView titleText) {
        // A local field count of 0 means no observable fields are tracked, which matches the
        // subclass's onFieldChange always returning false.
        super(component, view, 0);
        this.container = container;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
    }

    public abstract void setLiveFeedItem(CombinedFeed combinedFeed);

    public abstract void setViewModel(HomeViewModel homeViewModel);
}
