/*
 * Declares the views of the settings layout and its two binding variables, a version name and a
 * SettingsViewModel, which a subclass fills in. The constructor receives views the subclass has
 * already located and stores each one in a final field. It hands the component and root to
 * ViewDataBinding with five observable slots. Some views are stored under two fields, and two more
 * are found by id on the root.
 */
package app.settings.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.settings.SettingsViewModel;
import com.branelor.sciotovalleyoh.R;

public abstract class SettingsBinding extends ViewDataBinding {

    /**
     * Read by the subclass when it builds the version label; setVersionName assigns it and marks
     * that label dirty.
     */
    public String versionName;

    /**
     * Assigned by setViewState, which also marks every LiveData group dirty; writing the field
     * directly skips the rebind.
     */
    public SettingsViewModel viewState;

    public final MaterialCardView languageCard;
    public final MaterialCardView schoolCard;
    public final MaterialCardView organizationsCard;
    public final MaterialCardView pushGroupsCard;
    public final MaterialCardView termsOfUseCard;

    public final MaterialButton logoutButton;
    public final MaterialCardView privacyPolicyCard;

    public final MaterialToolbar toolbar;
    public final MaterialTextView legalLabel;

    public final TextView versionText;

    public final MaterialTextView languageLabel;
    public final MaterialTextView schoolLabel;
    public final MaterialTextView organizationsCount;
    public final MaterialTextView schoolNameView;

    // The settings screen's own names for views above (push groups count = legalLabel, default
    // school = schoolLabel) and two views no expression binds, looked up by id.
    public final MaterialTextView schoolPushNotifcationOptionTV;
    public final MaterialTextView schoolOptionTV;
    public final MaterialTextView userSchoolQTV;
    public final MaterialCardView notificationCard;

    /**
     * The subclass implements these by storing the value, setting dirty bits and requesting a
     * rebind.
     */
    public abstract void setVersionName(String versionName);
    public abstract void setViewState(SettingsViewModel viewState);

    public SettingsBinding(
            Object component,
            View rootView,

            MaterialCardView languageCard,
            MaterialCardView schoolCard,
            MaterialCardView organizationsCard,
            MaterialCardView pushGroupsCard,
            MaterialCardView termsOfUseCard,

            MaterialButton logoutButton,
            MaterialCardView privacyPolicyCard,

            MaterialToolbar toolbar,

            MaterialTextView languageLabel,
            MaterialTextView schoolLabel,
            MaterialTextView organizationsCount,
            MaterialTextView schoolNameView,

            MaterialTextView pushGroupsCountLabel,

            TextView labelLegal
    ) {

        // 5 is the number of observable slots, matching the five LiveData registrations, numbered
        // 0 to 4, that the subclass makes.
        super(component, rootView, 5);

        this.languageCard = languageCard;
        this.schoolCard = schoolCard;
        this.organizationsCard = organizationsCard;
        this.pushGroupsCard = pushGroupsCard;
        this.termsOfUseCard = termsOfUseCard;

        this.logoutButton = logoutButton;
        this.privacyPolicyCard = privacyPolicyCard;

        this.toolbar = toolbar;

        this.languageLabel = languageLabel;
        this.schoolLabel = schoolLabel;
        this.organizationsCount = organizationsCount;

        // The argument order decides which view lands in which field, so a caller must pass the
        // push groups count view before the version view.
        this.legalLabel = pushGroupsCountLabel;
        this.versionText = labelLegal;

        this.schoolNameView = schoolNameView;
        this.schoolPushNotifcationOptionTV = pushGroupsCountLabel;
        this.schoolOptionTV = schoolLabel;
        // findViewById searches the whole tree under rootView and returns null when no view has
        // that id, so these two fields may be null.
        this.userSchoolQTV = rootView.findViewById(R.id.tv_user_school);
        this.notificationCard = rootView.findViewById(R.id.cv_notifications);
    }
}
