package app.messagethread

import dagger.internal.Factory

/** Makes the thread screens' message mapper, which needs nothing; one shared factory. */
class MessageMapperFactory : Factory<MessageMapper> {
    override fun get(): MessageMapper = MessageMapper()

    class SingletonHolder {
        companion object {
            @JvmField
            val INSTANCE = MessageMapperFactory()
        }
    }
}
