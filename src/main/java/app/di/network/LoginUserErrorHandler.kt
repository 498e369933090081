/*
 * On a login failure, clears the auth flag and shows the throwable's message, or an empty string
 * when it has none.
 */
package app.di.network

class LoginUserErrorHandler(
        private val viewModel: LoginViewModel
    ) {
        suspend fun handle(
            event: Throwable
        ) {
            viewModel.authRepository.updateFlag(false)
            viewModel.showError(event.message ?: String())
        }
    }
