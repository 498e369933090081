/*
 * Immutable record of a count tied to one class id and one badge type.
 */
package badge

/**
 * Matched against the current class id and a section type when tab counts are built.
 */
data class Badge(
    val count : Int,
    val classId : String,
    val badgeType : BadgeType
)
