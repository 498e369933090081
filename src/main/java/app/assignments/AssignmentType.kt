package app.assignments

/**
 * How an assignment is marked; the names are the server's assignmentType values, read with valueOf.
 */
enum class AssignmentType {
    ASSIGNMENT_TYPE_UNSPECIFIED,
    ASSIGNMENT_TYPE_GRADED,
    ASSIGNMENT_TYPE_UNGRADED
}
