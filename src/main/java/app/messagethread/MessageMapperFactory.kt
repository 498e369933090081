package app.messagethread

import dagger.internal.Factory

/** Makes the thread screens' message mapper, which needs nothing; one shared factory. */
class MessageMapperFactory : Factory<MessageMapper> {
    override fun get(): MessageMapper = MessageMapper()

    object SingletonHolder {
        @JvmField
        val INSTANCE = MessageMapperFactory()
    }
}
