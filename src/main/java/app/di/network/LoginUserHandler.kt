/*
 * Handles one login state. Success starts app setup for the given email, Error clears the auth
 * flag and throws so the caller's error path runs, and other states do nothing.
 */
package app.di.network

import app.common.UiState
import auth.model.AuthTokenInfo
import com.branelor.sciotovalleyoh.R

class LoginUserHandler(
        private val viewModel: LoginViewModel,
        private val email: String,
    ) {
        suspend fun handle(
            event: UiState<AuthTokenInfo>
        ) {
            if (event is UiState.Success) {
                viewModel.initAppInfo(email)
            }
            if (event is UiState.Error) {
                viewModel.authRepository.updateFlag(false)
                // Uses the error's own message when present, otherwise the localized login error.
                throw IllegalStateException(event.message ?: viewModel.getString(R.string.login_error))
            }
        }
    }
