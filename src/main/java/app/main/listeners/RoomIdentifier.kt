package app.main.listeners

/**
 * Where a rooms push notification leads (RoomTypes.map): a class's stream for an announcement,
 * its classwork list, or one of its message threads.
 */
sealed class RoomIdentifier(open val classId: String) {
    data class ResourceOnly(override val classId: String, val resourceId: String) : RoomIdentifier(classId)

    data class ClassOnly(override val classId: String) : RoomIdentifier(classId)

    data class WithThread(override val classId: String, val threadId: String) : RoomIdentifier(classId)
}
