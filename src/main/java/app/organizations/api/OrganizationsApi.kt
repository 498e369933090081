/*
 * Fetches the secondary organizations and languages of a parent organization, whose numeric id
 * fills the path.
 */
package app.organizations.api

import app.school.LanguagesResponse
import app.school.SecondaryOrgsResponse

import retrofit2.Response

import retrofit2.http.GET
import retrofit2.http.Path

interface OrganizationsApi {
    /**
     * Relative paths resolve against the Retrofit base URL; the two calls use different version
     * prefixes.
     */
    @GET("v1/p/{parent_organization_id}/secondary_organizations.json")
    suspend fun getSecondaryOrganizations(
        @Path("parent_organization_id") parentOrgId: Long,
    ): Response<SecondaryOrgsResponse>

    @GET("v2/p/{parent_organization_id}/languages.json")
    suspend fun getLanguages(
        @Path("parent_organization_id") parentOrgId: Long,
    ): Response<LanguagesResponse>
}
