/*
 * Binds the settings layout to a SettingsViewModel and a version string, tracking stale
 * expressions in a bit mask. Setters and LiveData change callbacks OR bits into dirtyFlags and
 * request a rebind. executeBindings then takes and clears the mask, re-reads only the LiveData
 * groups whose bits are set, and registers them in slots 0 to 4. It then pushes the resulting text
 * and visibility into the views. Construction maps 33 views, clears their layout tags and
 * invalidates everything, so the first pass evaluates every expression.
 */
package app.settings.binding;

import com.branelor.sciotovalleyoh.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.FlowLiveDataConversions;

import com.branelor.sciotovalleyoh.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.bindingadapters.ViewBindingAdapters;
import app.feature.Language;
import app.feature.NamedEntity;
import app.settings.SettingsFlow;
import app.settings.SettingsViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class SettingsBindingImpl extends SettingsBinding {

    /**
     * Maps view ids to indexes 10 to 32 of the array that mapBindings fills; indexes 0 to 9 hold
     * the views that expressions write, so the two ranges must not overlap.
     */
    public static final SparseIntArray VIEW_ID_INDEXES;

    static {

        VIEW_ID_INDEXES = new SparseIntArray();

        VIEW_ID_INDEXES.put(R.id.appBarLayout, 10);
        VIEW_ID_INDEXES.put(R.id.toolbar, 11);
        VIEW_ID_INDEXES.put(R.id.switchList, 12);

        VIEW_ID_INDEXES.put(R.id.iv_language_icon, 13);
        VIEW_ID_INDEXES.put(R.id.tv_default_language_title, 14);
        VIEW_ID_INDEXES.put(R.id.iv_language_dropdown, 15);

        VIEW_ID_INDEXES.put(R.id.drop_element_school_icon, 16);
        VIEW_ID_INDEXES.put(R.id.tv_default_school_title, 17);
        VIEW_ID_INDEXES.put(R.id.iv_default_organization_dropdown, 18);

        VIEW_ID_INDEXES.put(R.id.iv_my_organizations_icon, 19);
        VIEW_ID_INDEXES.put(R.id.tv_my_organizations_count, 20);
        VIEW_ID_INDEXES.put(R.id.iv_my_organizations_dropdown, 21);

        VIEW_ID_INDEXES.put(R.id.iv_push_groups_icon, 22);
        VIEW_ID_INDEXES.put(R.id.tv_push_groups_title, 23);
        VIEW_ID_INDEXES.put(R.id.tv_push_groups_count, 24);
        VIEW_ID_INDEXES.put(R.id.iv_push_groups_dropdown, 25);

        VIEW_ID_INDEXES.put(R.id.tv_legal_label, 26);
        VIEW_ID_INDEXES.put(R.id.privacy_policy_container, 27);

        VIEW_ID_INDEXES.put(R.id.tv_privacy_policy_title, 28);
        VIEW_ID_INDEXES.put(R.id.iv_privacy_policy_icon, 29);

        VIEW_ID_INDEXES.put(R.id.cv_terms_of_use, 30);
        VIEW_ID_INDEXES.put(R.id.tv_terms_of_use_title, 31);
        VIEW_ID_INDEXES.put(R.id.iv_terms_of_use_icon, 32);
    }

    /**
     * Bits 1, 2, 4, 8 and 16 are LiveData slots 0 to 4, 32 is versionName, 64 is viewState and 128
     * is full invalidation; the initial -1 has every bit set.
     */
    public long dirtyFlags = -1;

    // Auth state LiveData kept for the view model it was built from, so it is reused across passes.
    private SettingsViewModel authStateOwner;
    private LiveData authStateLiveData;

    public SettingsBindingImpl(View rootView, DataBindingComponent component) {
        // 33 is the bindings array length, one more than the highest index, 32, in
        // VIEW_ID_INDEXES.
        this(rootView, component, mapBindings(component, rootView, 33, null, VIEW_ID_INDEXES));
    }

    private SettingsBindingImpl(View rootView, DataBindingComponent component, Object[] bindings) {
        // Each index must match the layout: expression views sit at 1 to 9, and the toolbar, count
        // labels and legal cards at id-mapped indexes 11, 20, 24, 27 and 30.
        super(
                component,
                rootView,

                (MaterialCardView) bindings[2],
                (MaterialCardView) bindings[4],
                (MaterialCardView) bindings[6],
                (MaterialCardView) bindings[8],
                (MaterialCardView) bindings[30],

                (MaterialButton) bindings[1],
                (MaterialCardView) bindings[27],

                (MaterialToolbar) bindings[11],

                (MaterialTextView) bindings[3],
                (MaterialTextView) bindings[5],
                (MaterialTextView) bindings[20],
                (MaterialTextView) bindings[7],
                (MaterialTextView) bindings[24],
                (TextView) bindings[9]
        );

        // Views with ids that have no binding field; only their types are checked
        AppBarLayout appBarLayout = (AppBarLayout) bindings[10];
        ImageView schoolIcon = (ImageView) bindings[16];
        ImageView organizationDropdown = (ImageView) bindings[18];
        ImageView languageDropdown = (ImageView) bindings[15];
        ImageView languageIcon = (ImageView) bindings[13];
        ImageView myOrganizationsDropdown = (ImageView) bindings[21];
        ImageView myOrganizationsIcon = (ImageView) bindings[19];
        ImageView privacyPolicyIcon = (ImageView) bindings[29];
        ImageView pushGroupsDropdown = (ImageView) bindings[25];
        ImageView pushGroupsIcon = (ImageView) bindings[22];
        ImageView termsOfUseIcon = (ImageView) bindings[32];
        NestedScrollView switchList = (NestedScrollView) bindings[12];
        MaterialTextView defaultLanguageTitle = (MaterialTextView) bindings[14];
        MaterialTextView defaultSchoolTitle = (MaterialTextView) bindings[17];
        TextView legalLabelText = (TextView) bindings[26];
        MaterialTextView privacyPolicyTitle = (MaterialTextView) bindings[28];
        MaterialTextView pushGroupsTitle = (MaterialTextView) bindings[23];
        MaterialTextView termsOfUseTitle = (MaterialTextView) bindings[31];

        // These views carry binding tags so mapBindings can place them; once the views are
        // captured, the tags are cleared.
        languageCard.setTag(null);
        schoolCard.setTag(null);
        organizationsCard.setTag(null);
        pushGroupsCard.setTag(null);
        logoutButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        languageLabel.setTag(null);
        schoolLabel.setTag(null);
        schoolNameView.setTag(null);
        versionText.setTag(null);
        // Storing the binding under R.id.dataBinding lets data binding find this instance from the
        // root view.
        rootView.setTag(R.id.dataBinding, this);
        // Sets bit 128, which every mask in executeBindings includes, so the first pass computes
        // all expressions.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int adapterViewPosition, Object element, int row) {
        // The switch value is the slot number given to updateLiveDataRegistration, and row is the
        // changed field id, where 0 means the whole value. Returning true marks the change as
        // relevant, and every true path has already set that slot's dirty bit.
        switch (adapterViewPosition){
            case 0 -> {
                LiveData data = (LiveData) element;
                if (row == 0) {
                    synchronized(this) {
                        // Slot 0 maps to bit 1, so the next pass re-reads the Language and
                        // rewrites languageLabel.
                        this.dirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            }
            case 1 -> {
                LiveData data = (LiveData) element;
                return onChangeLanguageState(row);
            }
            case 2 -> {
                LiveData data = (LiveData) element;
                return onChangeSchoolNameState(row);
            }
            case 3 -> {
                LiveData data = (LiveData) element;
                return onChangeOrganizationsState(row);
            }
            case 4 -> {
                LiveData data = (LiveData) element;
                return onChangeSchoolsState(row);
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Locals start as null or false, so a missing viewState or LiveData value leads to null
        // text or visibility being written.
        long flags;
        NamedEntity selectedEntity = null;
        String schoolsTitle = null;
        Boolean logoutVisible = null;
        String languageName = null;
        Boolean cardsVisible = null;
        String schoolName = null;
        boolean schoolsEmpty = false;
        String versionLabel = null;
        String schoolsText = null;

        // Snapshotting and clearing under the lock means a change that arrives during this pass
        // sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String versionName = this.versionName;
        SettingsViewModel viewState = this.viewState;

        // 160 is 32 or 128, so the label is rebuilt only for a new versionName or full
        // invalidation; a versionName of 2.1 becomes app_version_name formatted with 2.1.
        if((flags & 160) != 0) {
            Object[] formatArgs = new Object[1];
            formatArgs[0] = versionName;
            versionLabel = this.versionText.getResources().getString(R.string.app_version_name, formatArgs);
        }

        // 223 combines all five LiveData bits with 64 and 128. A new viewState or full
        // invalidation re-reads every group, while one LiveData change re-reads only its own
        // group.
        if((flags & 223) != 0) {
            Language language = null;

            if((flags & 193) != 0) {

                LiveData liveData = null;

                if(viewState != null) {
                    liveData = viewState.getSelectedSchoolInfo();
                }

                // Registering slot 0 routes later changes of this LiveData to onFieldChange with
                // slot 0; passing null drops an earlier registration.
                this.updateLiveDataRegistration(0, liveData);

                if(liveData != null) {
                    language = (Language) liveData.getValue();
                }

                if(language != null) {
                    languageName = language.getEntityName();
                }
            }

            if((flags & 194) != 0) {

                LiveData liveData = null;

                if(viewState != null) {
                    liveData = viewState.getLanguageLive();
                }

                this.updateLiveDataRegistration(1, liveData);

                if(liveData != null) {
                    schoolsText = (String) liveData.getValue();
                }

                if(schoolsText != null) {
                    // A null string leaves schoolsEmpty false; only an empty string selects the
                    // default title below.
                    schoolsEmpty = schoolsText.isEmpty();
                }

                if((flags & 194) != 0) {
                    if(schoolsEmpty) flags |= 512;
                    else flags |= 256;
                }
            }

            if((flags & 196) != 0) {

                LiveData liveData = null;

                if(viewState != null) {
                    liveData = viewState.getLanguages();
                }

                this.updateLiveDataRegistration(2, liveData);

                if(liveData != null) {
                    // One Boolean from getLanguages controls the visibility of all four cards.
                    cardsVisible = (Boolean) liveData.getValue();
                }
            }

            if((flags & 200) != 0) {

                LiveData liveData = null;

                if(viewState != null) {

                    // A SettingsFlow over authState is wrapped once per view model and registered
                    // in slot 3 on every pass where bit 8, 64 or 128 is set.
                    if(viewState != authStateOwner || authStateLiveData == null) {
                        authStateOwner = viewState;
                        authStateLiveData =
                                FlowLiveDataConversions.asLiveData
                                        (
                                                new SettingsFlow
                                                        (
                                                                viewState.getAuthAppRepository().getAuthState()
                                                        )
                                        );
                    }
                    liveData = authStateLiveData;
                }

                // With no viewState the slot is registered with null, and logoutVisible stays
                // null.
                this.updateLiveDataRegistration(3, liveData);

                if(liveData != null) {
                    logoutVisible = (Boolean) liveData.getValue();
                }
            }

            if((flags & 208) != 0) {

                LiveData liveData = null;

                if(viewState != null) {
                    liveData = viewState.getSelectedSchoolIdLive();
                }

                this.updateLiveDataRegistration(4, liveData);

                if(liveData != null) {
                    // The selected NamedEntity's name becomes the text of schoolLabel.
                    selectedEntity = (NamedEntity) liveData.getValue();
                }

                if(selectedEntity != null) {
                    schoolName = selectedEntity.getEntityName();
                }
            }
        }

        // Example: an empty string shows my_schools_title, Central shows Central, and null sets
        // null text on schoolNameView.
        if((flags & 194) != 0) {
            if(schoolsEmpty) {
                schoolsTitle = this.schoolNameView.getResources().getString(R.string.my_schools_title);
            }else {
                schoolsTitle = schoolsText;
            }
        }

        // Each write uses the same mask that computed its value; writing outside it would put the
        // null defaults over current content.
        if((flags & 196) != 0) {
            ViewBindingAdapters.bindVisibility(languageCard, cardsVisible);
            ViewBindingAdapters.bindVisibility(schoolCard, cardsVisible);
            ViewBindingAdapters.bindVisibility(organizationsCard, cardsVisible);
            ViewBindingAdapters.bindVisibility(pushGroupsCard, cardsVisible);
        }

        if((flags & 200) != 0) {
            ViewBindingAdapters.bindVisibility(logoutButton, logoutVisible);
        }

        if((flags & 193) != 0) {
            TextViewBindingAdapter.setText(languageLabel, languageName);
        }

        if((flags & 208) != 0) {
            TextViewBindingAdapter.setText(schoolLabel, schoolName);
        }

        if((flags & 194) != 0) {
            TextViewBindingAdapter.setText(schoolNameView, schoolsTitle);
        }

        if((flags & 160) != 0) {
            TextViewBindingAdapter.setText(versionText, versionLabel);
        }
    }

    @Override
    public final boolean hasPendingBindings() {

        synchronized(this) {
            // Any set bit, including the initial -1, means a pass is still owed.
            if(this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Plain assignment is enough because bit 128 alone triggers every group.
            this.dirtyFlags = 0x80;
        }
        this.requestRebind();
    }

    @Override
    public final void setVersionName(String versionName) {
        this.versionName = versionName;
        synchronized(this) {
            // Bit 32 reaches only the version label group.
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.versionName);
        this.requestRebind();
    }

    @Override
    public final void setViewState(SettingsViewModel viewState) {
        this.viewState = viewState;
        synchronized(this) {
            // Bit 64 re-reads every LiveData group, so the new model's LiveData replace the old
            // registrations.
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(BR.viewState);
        this.requestRebind();
    }

    /**
     * Handles slot 4, the selected school id LiveData; field id 0 sets bit 16 so schoolLabel is
     * refreshed, and any other id is ignored.
     */
    public final boolean onChangeSchoolsState(int adapterViewPosition) {
        switch (adapterViewPosition){
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 16;
                }
                return true;
        }
        return false;
    }

    /**
     * Handles slot 2, the languages LiveData; field id 0 sets bit 4, which re-applies the four
     * card visibilities.
     */
    public final boolean onChangeSchoolNameState(int adapterViewPosition) {
        switch (adapterViewPosition){
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 4;
                }
                return true;
        }
        return false;
    }

    /**
     * Handles slot 3, the auth state LiveData; field id 0 sets bit 8, which updates logoutButton
     * visibility.
     */
    public final boolean onChangeOrganizationsState(int adapterViewPosition) {
        switch (adapterViewPosition){
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 8;
                }
                return true;
        }

        return false;
    }

    /**
     * Handles slot 1, the language LiveData; field id 0 sets bit 2, which recomputes the
     * schoolNameView title.
     */
    public final boolean onChangeLanguageState(int adapterViewPosition) {

        switch (adapterViewPosition){
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 2;
                }
                return true;
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.versionName == variableId) {
            setVersionName((String) variable);
        } else if (BR.viewState == variableId) {
            setViewState((SettingsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
