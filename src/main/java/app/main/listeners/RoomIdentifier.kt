package app.main.listeners

/**
 * A room is always identified by its class id; only WithThread also carries a thread id.
 */
sealed class RoomIdentifier {

    abstract val classId: String

    class WithThread(
        override val classId: String,
        val threadId: String
    ) : RoomIdentifier()

    class ClassOnly(
        override val classId: String
    ) : RoomIdentifier()

    class ResourceOnly(
        override val classId: String
    ) : RoomIdentifier()
}
