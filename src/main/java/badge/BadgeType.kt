/*
 * Enumerates the badge categories; each constant maps to one section type.
 */
package badge

/**
 * The label constructor parameter is not kept as a property, so it cannot be read from a constant.
 */
enum class BadgeType(label : String) {
    STREAM("stream"),
    CLASSWORK ("classwork"),
    MATERIALS ("materials"),
    MESSAGES  ("messages"),
    BEHAVIOR  ("behavior"),
}
