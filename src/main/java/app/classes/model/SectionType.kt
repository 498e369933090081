/*
 * The seven kinds of section a RoomsSectionModel can carry.
 */
package app.classes.model

enum class SectionType {
    MESSAGES,
    CLASSWORK,
    MATERIALS,
    STREAMS,
    CLASS_INFO,
    LOGIN,
    BEHAVIOR
}
