/*
 * Binds a live feed banner: a CombinedFeed item supplies the accessibility text of the avatar and
 * title, and a HomeViewModel decides where a tap leads. Setters set dirty bits under the instance
 * lock and request a rebind. executeBindings attaches the click listener on a full rebind and sets
 * the content descriptions when the item bit or the full-rebind bit is set. onClick reads the
 * active SchoolsModel and selects either the first LIVE_FEED section or the first COMBINED_FEED
 * section, depending on whether the combined feed is enabled, passing the item's id.
 */
package app.databinding2;

import com.branelor.sciotovalleyoh.BR;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickCallback;
import app.feed.CombinedFeed;
import app.feed2.HomeViewModel;
import app.di.factories.OrganizationState;
import school.model.SchoolsModel;
import school.model.SectionModel;
import school.model.SectionType;
import app.util.AppUtils;

import com.google.android.material.textview.MaterialTextView;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LiveFeedBannerBinding extends AvatarTitleBinding implements ClickCallback.Listener {

    // Dirty bits: 1 = live feed item, 2 = view model, 4 = full rebind.
    public long dirtyFlags = -1;

    public final ClickCallback clickListener;

    public LiveFeedBannerBinding(View view, androidx.databinding.DataBindingComponent component) {
        // mapBindings returns three views, the root container, avatar image and title, at indexes
        // 0, 1 and 2.
        this(view, component, ViewDataBinding.mapBindings(component, view, 3, null, null));
    }

    private LiveFeedBannerBinding(View view, androidx.databinding.DataBindingComponent component, Object[] views) {
        super(component, view, (ConstraintLayout) views[0], (ImageView) views[1], (MaterialTextView) views[2]);
        this.container.setTag(null);
        this.avatarImage.setTag(null);
        this.titleText.setTag(null);
        // Storing the binding on the root view lets it be retrieved from that view later.
        view.setTag(com.branelor.sciotovalleyoh.R.id.dataBinding, this);
        this.clickListener = new ClickCallback(this, 1);
        // Bit 4 makes the first executeBindings attach the click listener and set the content
        // descriptions.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // app.databinding2.AvatarTitleBinding
    public final void setLiveFeedItem(CombinedFeed liveFeedItem) {
        this.liveFeedItem = liveFeedItem;
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags.
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.liveFeedItem);
        requestRebind();
    }

    @Override // app.databinding2.AvatarTitleBinding
    public final void setViewModel(HomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 changes no view; the view model is used only when the banner is tapped.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override // app.callback.ClickCallback.Listener
    public final void onClick(int sourceId) {
        CombinedFeed combinedFeed = this.liveFeedItem;
        HomeViewModel homeViewModel = this.viewModel;
        // Nothing happens unless both the item and the view model are set.
        if ((homeViewModel != null ? 1 : 0) == 0 || (combinedFeed != null ? 1 : 0) == 0) {
            return;
        }
        Long itemId = combinedFeed.getId();
        SchoolsModel schoolsModel = (SchoolsModel) homeViewModel.getActiveItems().getValue();
        // With no active SchoolsModel, a tap does nothing.
        if (schoolsModel != null) {
            // The flag goes through AppUtils.booleanValueOrFalse, and a false result takes the
            // live feed path below.
            boolean combinedFeedEnabled = AppUtils.booleanValueOrFalse(schoolsModel.isCombinedFeedEnabled());
            Iterable<SectionModel> sections = schoolsModel.getSections();
            if (!combinedFeedEnabled) {
                OrganizationState organizationState = homeViewModel.getOrganizationRepository();
                Iterator<SectionModel> iterator = sections.iterator();
                SectionModel liveFeedSection = null;
                while (iterator.hasNext()) {
                    SectionModel next = iterator.next();
                    if (next.getType() == SectionType.LIVE_FEED) {
                        liveFeedSection = next;
                        break;
                    }
                }
                // The first LIVE_FEED section's id, or null when there is none, goes through
                // longValueOrZero and is selected together with the item id.
                organizationState.selectFeature(AppUtils.longValueOrZero(liveFeedSection != null ? Long.valueOf(liveFeedSection.getId()) : null), itemId, null);
                return;
            }
            // With the combined feed on, a COMBINED_FEED section must exist; the loop throws
            // NoSuchElementException when the sections run out without one.
            Iterator<SectionModel> combinedIterator = sections.iterator();
            SectionModel combinedFeedSection;
            while (true) {
                if (!combinedIterator.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                combinedFeedSection = combinedIterator.next();
                if (combinedFeedSection.getType() == SectionType.COMBINED_FEED) {
                    break;
                }
            }
            // Selects the first COMBINED_FEED section's id with the item id and a null third
            // argument.
            homeViewModel.getOrganizationRepository().selectFeature(combinedFeedSection.getId(), itemId, null);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        CombinedFeed combinedFeed;
        long flags;
        String author;
        // Copying and clearing the flags in one locked step keeps a concurrent setter's bit for
        // the next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        combinedFeed = this.liveFeedItem;
        // Keeps the item bit 1 and the full-rebind bit 4. For example, flags 2 gives 0, so author
        // and content stay null and no description is changed.
        long itemFlags = flags & 5;
        String content;
        // When the item bit is set but the item is null, author and content are null, and those
        // nulls then clear both content descriptions.
        if (itemFlags != 0 && combinedFeed != null) {
            author = combinedFeed.getAuthor();
            content = combinedFeed.getContent();
        } else {
            author = null;
            content = null;
        }
        if ((4 & flags) != 0) {
            this.container.setOnClickListener(this.clickListener);
        }
        if (itemFlags != 0) {
            // The author becomes the avatar's content description and the content becomes the
            // title's, on build SDK 4 or later; these descriptions are the only view properties
            // set from the item in this method.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.avatarImage.setContentDescription(author);
                this.titleText.setContentDescription(content);
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Resets every pending bit to the full-rebind bit alone before scheduling a rebind.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any variable id other than liveFeedItem and viewModel; a value of the
        // wrong type throws ClassCastException.
        boolean variableSet = true;
        if (BR.liveFeedItem == variableId) {
            setLiveFeedItem((CombinedFeed) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
