/*
 * Screen state that always carries data: Loading, Success with an optional message or string
 * resource, or Error, which also adds an error code.
 */
package app.common

sealed class UiState<out T> {
    abstract val data: T?

    data class Loading<out T>(
        override val data: T
    ) : UiState<T>()

    data class Success<out T>(
        override val data: T,
        val message: String = "",
        val stringRes: Int = 0
    ) : UiState<T>()

    data class Error<out T>(
        override val data: T,
        val message: String = "",
        val errorCode: Int = 0,
        val stringRes: Int = 0
    ) : UiState<T>()
}
