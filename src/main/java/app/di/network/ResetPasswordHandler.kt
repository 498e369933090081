/*
 * Mirrors a password-reset state into the login view model. Success resets success and loading and
 * posts the success string's resource id, Error shows the reset error, and any other state shows
 * loading.
 */
package app.di.network

import app.common.UiState
import com.branelor.sciotovalleyoh.R

class ResetPasswordHandler(private val viewModel: LoginViewModel) {
        suspend fun handle(
            event: UiState<*>
        ) {
            when (event) {
                is UiState.Success -> {
                    // This uses value, not postValue, so it must run on the main thread, unlike
                    // the posted updates below.
                    viewModel.mutableSuccess.value = false
                    viewModel.mutableCount.postValue(R.string.reset_password_success)
                    viewModel.mutableLoading.postValue(false)
                }
                is UiState.Error -> {
                    viewModel.showError(viewModel.getString(R.string.reset_password_error))
                }
                else -> {
                    viewModel.showLoading()
                }
            }
        }
    }
