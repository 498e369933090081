package auth.repository

import app.common.UiState
import auth.AuthRepository
import auth.model.AuthTokenInfo
import kotlinx.coroutines.flow.Flow

/**
 * Restores the previous session from the stored refresh token; resultFlow emits Loading, then
 * Success with the new token or Error.
 */
class LoginResource(authRepository: AuthRepository) {
    val resultFlow: Flow<UiState<AuthTokenInfo>> = authRepository.loginWithRefreshToken()
}
