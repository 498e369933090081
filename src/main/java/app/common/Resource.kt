/*
 * Result of an operation, in one of three forms: Success with data, Error with data, message and
 * code, or Exception, whose code defaults to 99999 and whose data may be null.
 */
package app.common

sealed class Resource<out T> {
    abstract val data: T?
    abstract val errorCode: Int
    abstract val message: String

    data class Success<out T>(
        override val data: T,
        override val errorCode: Int = 0,
        override val message: String = ""
    ) : Resource<T>()

    data class Error<out T>(
        override val data: T,
        override val message: String,
        override val errorCode: Int
    ) : Resource<T>()

    data class Exception<out T>(
        override val errorCode: Int = 99999,
        override val message: String,
        override val data: T? = null
    ) : Resource<T>()
}
