package app.staff.network

import pagination.LinksEnvelope
import xo.c_2

/**
 * The member list may arrive under directory, directories or results; all are nullable, so readers
 * must check each.
 */
data class StaffDirectoryResponse(
    @c_2("directory") val directory: List<StaffMemberResponse>? = null,
    @c_2("directories") val directories: List<StaffMemberResponse>? = null,
    @c_2("results") val results: List<StaffMemberResponse>? = null,
    @c_2("meta") val meta: LinksEnvelope? = null,
)
