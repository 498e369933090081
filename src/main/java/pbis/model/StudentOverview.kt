/*
 * Summarises one student: identity fields, avatar, integer balance and incentive list, all
 * required.
 */
package pbis.model

data class StudentOverview(
    val personId: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val avatarUrl: String,
    val userId: String,
    val balance: Int,
    val incentives: List<PbisIncentive>,
)
