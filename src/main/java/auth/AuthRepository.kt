package auth

import app.common.SecurePreferences
import app.common.UiState
import auth.mapper.AuthTokenMapper
import auth.model.AuthServiceUser
import auth.model.AuthTokenInfo
import auth.model.Subscription
import auth.model.SubscriptionItem
import com.branelor.auth.provider.repository.models.AuthApiDTO
import com.branelor.auth.provider.repository.models.AuthTokenDTO
import com.branelor.auth.provider.repository.models.LoginUserDTO
import com.branelor.auth.provider.repository.models.RecordDeviceBody
import com.branelor.auth.provider.repository.models.RefreshTokenDTO
import com.branelor.auth.provider.repository.models.TermsOfUseDTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * The signed-in user's session with the auth server: tokens, user, subscription, terms of use and
 * the device registered for push messages.
 *
 * The access token is kept in memory; the refresh token is stored in the secure preferences under
 * "refresh_token", so a later launch can restore the session (LoginResource).
 */
class AuthRepository(
    private val appId: Int,
    private val authApi: AuthApi,
    private val authMapper: AuthTokenMapper,
    val sharedPreferencesManager: SecurePreferences
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val token = MutableStateFlow(AuthTokenInfo())

    /** Success(true) while a user is signed in; Error once signed out or when the terms are declined. */
    val authState = MutableStateFlow<UiState<Boolean>>(UiState.Error(false))

    /** State of the running login: Loading while it runs, then Success or Error. */
    val loginState = MutableStateFlow<UiState<Boolean>>(UiState.Success(false))

    /** Success(true) when the user has to be sent on after login (terms of use still pending). */
    val redirectState = MutableStateFlow<UiState<Boolean>>(UiState.Success(false))

    /** Whether the login web view's storage and cookies are already cleared. */
    val webViewState = MutableStateFlow<UiState<Boolean>>(UiState.Success(false))

    private val loading = MutableStateFlow(false)
    val isLoginInProgress: StateFlow<Boolean> = loading

    val isLoggedIn: Flow<Boolean> = authState.map { it is UiState.Success && it.data }

    val authUser = MutableStateFlow(AuthServiceUser())

    /** The user id without the "urn:branelor:global:sso:user:" prefix. */
    val userId = MutableStateFlow("")

    /** The full user urn, "urn:branelor:global:sso:user:…". */
    val urnUserId = MutableStateFlow("")

    /** The user id the device is registered for push messages under. */
    val pushUserId: StateFlow<String> = userId

    fun getToken(): String = token.value.accessToken

    fun getIsLoggedIn(): StateFlow<UiState<Boolean>> = authState

    fun getLoggedInUserId(): StateFlow<String> = userId

    /**
     * The login's last step (LoginViewModel.initAppInfo, after the classes, whoami and the client
     * settings): true signs the session in, false (a step failed) leaves it out.
     */
    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
        if (isLoading) authState.value = UiState.Success(true)
    }

    /** Marks the session as signed in (true) or not (false). */
    fun updateFlag(isLoggedIn: Boolean) {
        authState.value = if (isLoggedIn) UiState.Success(true) else UiState.Error(false)
    }

    /** Signs in with email and password (password grant), then loads the user. */
    fun login(email: String, password: String): Flow<UiState<AuthTokenInfo>> =
        startSession { authApi.login(LoginUserDTO(userName = email, password = password)) }

    /** Restores the session from the stored refresh token (refresh grant), then loads the user. */
    fun loginWithRefreshToken(): Flow<UiState<AuthTokenInfo>> = startSession {
        authApi.refreshToken(
            RefreshTokenDTO(refreshToken = sharedPreferencesManager.getString("refresh_token", null))
        )
    }

    /** Takes the tokens a social login left in the web view's cookies, then loads the user. */
    fun loginWithTokens(accessToken: String, refreshToken: String): Flow<UiState<AuthTokenInfo>> = flow {
        loginState.value = UiState.Loading(false)
        saveToken(AuthTokenInfo(accessToken = accessToken, refreshToken = refreshToken))
        emit(loadUser(token.value))
    }

    private fun startSession(request: suspend () -> Response<AuthTokenDTO>): Flow<UiState<AuthTokenInfo>> = flow {
        loginState.value = UiState.Loading(false)
        emit(UiState.Loading(AuthTokenInfo()))
        val result = call(request)
        if (result is UiState.Success && result.data != null) {
            saveToken(authMapper.toAuthToken(result.data))
            emit(loadUser(token.value))
        } else {
            loginState.value = UiState.Error(false, result.errorMessage())
            emit(UiState.Error(AuthTokenInfo(), result.errorMessage(), result.errorCode()))
        }
    }

    private suspend fun loadUser(tokenInfo: AuthTokenInfo): UiState<AuthTokenInfo> {
        val result = call { authApi.getUser() }
        if (result is UiState.Success && result.data != null) {
            val user = toAuthServiceUser(result.data)
            authUser.value = user
            loginState.value = UiState.Success(true)
            return UiState.Success(tokenInfo)
        }
        loginState.value = UiState.Error(false, result.errorMessage())
        return UiState.Error(tokenInfo, result.errorMessage(), result.errorCode())
    }

    private fun saveToken(tokenInfo: AuthTokenInfo) {
        token.value = tokenInfo
        sharedPreferencesManager.putString("refresh_token", tokenInfo.refreshToken)
    }

    private fun toAuthServiceUser(dto: AuthApiDTO): AuthServiceUser {
        val user = dto.data?.user
        return AuthServiceUser(
            email = user?.email ?: "",
            avatar = user?.avatar ?: dto.data?.profiles?.firstOrNull()?.avatar?.url ?: "",
            roomsRole = user?.roomsRole ?: "",
            pendingTermsOfUse = user?.pendingTermsOfUse ?: true
        )
    }

    fun getSubscription(): Flow<UiState<Subscription>> = flow {
        emit(UiState.Loading(Subscription()))
        val result = call { authApi.getSubscription() }
        val dto = result.data
        if (result !is UiState.Success || dto == null) {
            emit(UiState.Error(Subscription(), result.errorMessage(), result.errorCode()))
            return@flow
        }
        val flags = call { authApi.getSubscriptionFlags() }.data.orEmpty()
        val settings = HashMap<String, Boolean>()
        flags.forEach { flag -> if (flag.name != null) settings[flag.name] = flag.isEnabled ?: false }
        emit(
            UiState.Success(
                Subscription(
                    type = dto.type ?: "",
                    id = dto.id ?: 0,
                    subscriptions = dto.subscriptions.orEmpty().map {
                        SubscriptionItem(it.name ?: "", it.mobileEnabled ?: false)
                    },
                    settings = settings
                )
            )
        )
    }

    fun fetchTermsOfUse(): Flow<UiState<TermsOfUseDTO?>> = flow {
        emit(UiState.Loading(null))
        val result = call { authApi.getTermsOfUse() }
        if (result is UiState.Success) {
            emit(UiState.Success(result.data))
        } else {
            emit(UiState.Error(null, result.errorMessage(), result.errorCode()))
        }
    }

    /** Tells the server the terms are accepted; on success the user has no pending terms left. */
    fun acceptTermsOfUse(): Flow<UiState<Boolean>> = flow {
        emit(UiState.Loading(false))
        val result = call { authApi.acceptTermsOfUse() }
        if (result is UiState.Success) {
            updateTermsAccepted(true)
            emit(UiState.Success(true))
        } else {
            emit(UiState.Error(false, result.errorMessage(), result.errorCode()))
        }
    }

    /** The terms were declined: the session ends with the error code (-1) that sends the user to login. */
    fun declineTerms() {
        authState.value = UiState.Error(true, errorCode = -1)
    }

    fun updateTermsAccepted(accepted: Boolean) {
        authUser.value = authUser.value.copy(pendingTermsOfUse = !accepted)
        if (accepted) redirectState.value = UiState.Success(false)
    }

    /** The push token stored for this device, "" when none was fetched yet. */
    fun getDeviceToken(): String = sharedPreferencesManager.getString("fcm_token", null)

    /** Records this device's push token for the user on the auth server. */
    fun registerDevice(userId: String, token: String) {
        if (userId.isEmpty() || token.isEmpty()) return
        scope.launch {
            call { authApi.recordDevice(userId, RecordDeviceBody(fcmToken = token, clientId = appId)) }
        }
    }

    /** Stores a new push token and records it for the user. */
    fun updateFcmToken(userId: String, token: String) {
        sharedPreferencesManager.putString("fcm_token", token)
        registerDevice(userId, token)
    }

    /** Signs out: forgets the tokens, the user and the stored refresh token. */
    fun clearSession(scope: CoroutineScope = this.scope) {
        scope.launch {
            token.value = AuthTokenInfo()
            sharedPreferencesManager.putString("refresh_token", "")
            authUser.value = AuthServiceUser()
            userId.value = ""
            urnUserId.value = ""
            loading.value = false
            loginState.value = UiState.Success(false)
            redirectState.value = UiState.Success(false)
            webViewState.value = UiState.Success(false)
            authState.value = UiState.Error(false)
        }
    }

    private suspend fun <T> call(request: suspend () -> Response<T>): UiState<T?> = try {
        val response = request()
        if (response.isSuccessful) {
            UiState.Success(response.body())
        } else {
            UiState.Error(response.body(), response.message(), response.code())
        }
    } catch (e: Exception) {
        UiState.Error(null, e.message ?: "", 99999)
    }

    private fun UiState<*>.errorMessage(): String = (this as? UiState.Error)?.message ?: ""

    private fun UiState<*>.errorCode(): Int = (this as? UiState.Error)?.errorCode ?: 0
}
