package app.school

import xo.c_2

/**
 * Either part may be null independently if its key is absent.
 */
data class SecondaryOrgsResponse(
    @c_2("secondary_organizations")
    val secondaryOrganizations: List<SecondaryOrgResponse>? = null,
    @c_2("parent_organization_feature_flags")
    val parentOrganizationFeatureFlags: ParentFeatureFlags? = null
)
