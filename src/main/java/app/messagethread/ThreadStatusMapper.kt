package app.messagethread

import dagger.internal.Factory

/** Makes the thread screens' message mapper, which needs nothing; one shared factory. */
class ThreadStatusMapper : Factory<MessageMapper> {
    override fun get(): MessageMapper = MessageMapper()

    class InstanceHolder {
        companion object {
            @JvmField
            val INSTANCE = ThreadStatusMapper()
        }
    }
}
