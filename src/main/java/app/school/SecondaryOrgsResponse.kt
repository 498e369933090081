/*
 * Top-level Gson payload joining the secondary organizations list with the parent feature flags;
 * either is null when absent.
 */
package app.school

import com.google.gson.annotations.SerializedName

data class SecondaryOrgsResponse(
    @SerializedName("secondary_organizations")
    val secondaryOrganizations: List<SecondaryOrgResponse>? = null,
    @SerializedName("parent_organization_feature_flags")
    val parentOrganizationFeatureFlags: ParentFeatureFlags? = null
)
