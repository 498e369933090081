/*
 * Drives the login screen: password sign-in, social sign-in through a web view, and automatic
 * restore of a stored session, each ending in the loading of the app's data. loginUser and
 * tryLogin send the repository's login flow through FilteredFlow to LoginUserHandler, and any
 * failure to LoginUserErrorHandler. The init block handles a stored refresh token and calls
 * initAppInfo on success. initAppInfo runs on appScope: it checks the role, loads classes, then
 * user and chat info, registers for push, saves the remember-me choice and posts the outcome to
 * applicationInfoOrFailure. Every error path ends in showError, which turns loading off, posts the
 * message and clears the session.
 */
package app.di.network

import android.app.Application
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.account.WardRepository
import app.analytics.AnalyticsTracker
import app.classes.ClassesBoundResource
import app.classes.ClassesRepository
import app.common.FeatureFlagClient
import app.common.SecurePreferences
import app.common.UiState
import app.dispatch.DispatchersProvider
import app.logging.AppLogger
import app.tracking.BaseNavigationViewModel
import app.util.AppUtils
import app.util.FlowFactory
import auth.AuthRepository
import auth.repository.FcmTokenListener
import auth.repository.LoginResource
import com.branelor.sciotovalleyoh.R
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import userdata.UserInfo

/**
 * appScope is used only by initAppInfo, so the data load is not cancelled when viewModelScope ends
 * with this view model. defaultClientId is the fallback chat client id when the user info carries
 * no valid one.
 */
class LoginViewModel(
    val application: Application,
    val appScope: CoroutineScope,
    val analytics: AnalyticsTracker,
    val authRepository: AuthRepository,
    val classesRepository: ClassesRepository,
    val roomsInfoRepository: WardRepository,
    sharedPreferencesManager: SecurePreferences,
    val flagManager: FeatureFlagClient,
    val defaultClientId: Int,
    val dispatchersProvider: DispatchersProvider
) : BaseNavigationViewModel() {

    /**
     * Written only by showError, with postValue, so it can be set from the io thread of
     * initAppInfo.
     */
    private val mutableErrorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> get() = mutableErrorMessage

    /**
     * Set by showLoading, showError and the pending-terms path of initAppInfo; requestStatus is
     * derived from it.
     */
    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = mutableLoading

    val mutableCount = MutableLiveData<Int>()
    val count: LiveData<Int> get() = mutableCount

    /**
     * Holds whatever onWebViewSuccess last received.
     */
    val mutableSuccess = MutableLiveData<Boolean>()
    val success: LiveData<Boolean> get() = mutableSuccess

    private val mutableUsername = MutableLiveData<String>()
    val username: LiveData<String> get() = mutableUsername

    private val loadingStateFlow = FlowFactory.createStateFlow(false)
    val loadingState = loadingStateFlow.asLiveData()

    /**
     * Starts at true. rememberMe is built with asLiveData, which collects only while observed, so
     * rememberMe.value stays null until the screen observes it.
     */
    private val rememberMeFlow = FlowFactory.createStateFlow(true)
    val rememberMe: LiveData<Boolean> =
        rememberMeFlow
            .distinctUntilChanged { old, new -> old == new }
            .asLiveData()

    /** The secure preferences, as the login screen reads them (remembered email). */
    val sessionManager = sharedPreferencesManager
    /** Whether the social sign-in web view is shown. */
    val socialLoginVisible = MutableLiveData(false)
    /** Host and scheme of the link the identity provider returns to; the screen sets them. */
    var socialAuthHost = ""
    var socialAuthScheme = ""
    private val mutableApplicationInfo = MutableLiveData<OrFailure>()
    /** The app data loaded after a login (initAppInfo): success, or the failure that stopped it. */
    val applicationInfoOrFailure: LiveData<OrFailure> get() = mutableApplicationInfo
    /** Whether the soft keyboard is shown; nothing in the tree posts to it yet. */
    val keyboardVisibilityStatusOrFailure = MutableLiveData<OrFailure>()
    private val mutableOktaUrl = MutableLiveData<String>()
    /** The identity provider's sign-in page the social login web view loads. */
    val oktaUrlOrFailure: LiveData<String> get() = mutableOktaUrl
    /** The social sign-in page: loading from onSocialSignInClicked until onUrlLoaded. */
    val webViewStatus = MutableLiveData<LoadingStatus>()
    /** Asks the screen to open the forgot-password screen (onResetPasswordClicked). */
    val ringBellEventsOrFailure = MutableLiveData<OrFailure>()
    /** The login request: loading while `loading` is on. */
    val requestStatus: LiveData<LoadingStatus> =
        loading.map { if (it) LoadingStatus.Loading else LoadingStatus.Done }

    /** The provider's page ([url], as the screen's binding names it) on the sign-in service of the settings (signInPagesUrl). */
    fun onSocialSignInClicked(url: String) {
        // Loading is set before the URL is posted, so the screen can show progress until
        // onUrlLoaded sets Done.
        webViewStatus.value = LoadingStatus.Loading
        socialLoginVisible.value = true
        mutableOktaUrl.value = auth.signInPagesUrl(sessionManager, socialAuthScheme, socialAuthHost) + url.substringAfter("://").substringAfter("/")
    }

    fun onUrlLoaded() {
        webViewStatus.value = LoadingStatus.Done
    }

    /** Signs in with email and password, then loads the app data (as tryLogin does for tokens). */
    fun loginUser(email: String, password: String) {
        // Posts true only when loading is not already on, so repeated taps post it once.
        showLoading()
        // Each emission goes to a new LoginUserHandler that holds the typed email. Because catch
        // sits below onEach, it also receives exceptions thrown by the handler. Collection runs in
        // viewModelScope and stops when the view model is cleared.
        FilteredFlow(authRepository.login(email, password))
            .onEach { LoginUserHandler(this, email).handle(it) }
            .catch { LoginUserErrorHandler(this@LoginViewModel).handle(it) }
            .launchIn(viewModelScope)
    }

    /** Shows (true) or leaves (false) the forgot-password form; a sent reset leaves it (ResetPasswordHandler). */
    fun onWebViewSuccess(showForgotPassword: Boolean) {
        mutableSuccess.value = showForgotPassword
    }

    /**
     * The auth service has no reset-password endpoint, so the request is handed to the
     * forgot-password screen (ringBellEventsOrFailure), with the email typed so far.
     */
    fun onResetPasswordClicked(email: String) {
        ringBellEventsOrFailure.value = OrFailure(email)
    }

    /** Signs in with the tokens the social login page handed over, then loads the app data. */
    fun tryLogin(accessToken: String, refreshToken: String) {
        // Posted rather than set, so this method can be called off the main thread; the web view
        // hides on the next main-thread pass.
        socialLoginVisible.postValue(false)
        showLoading()
        // The handler gets an empty email, because token sign-in has no typed address.
        FilteredFlow(authRepository.loginWithTokens(accessToken, refreshToken))
            .onEach { LoginUserHandler(this, "").handle(it) }
            .catch { LoginUserErrorHandler(this@LoginViewModel).handle(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Properties are initialised before this block runs, so rememberMeFlow still holds its initial
     * true here, and only the stored refresh token decides whether a restore starts.
     */
    init {
        val shouldRememberMe = rememberMeFlow.value
        // A missing key gives null; a blank token is treated the same as a missing one.
        val refreshToken = authRepository.sharedPreferencesManager.getString("refresh_token", null)

        // Restore the previous session automatically when a refresh token is stored
        if (shouldRememberMe && !refreshToken.isNullOrBlank()) {
            showLoading()
            authRepository.loginState.value = UiState.Loading(false)

            // Loading states are dropped, so onEach sees only final results.
            LoginResource(authRepository).resultFlow
                .filter { it !is UiState.Loading }
                .onEach { loginTrigger ->
                    if (loginTrigger is app.common.UiState.Success) {
                        // initAppInfo(null), when no email was remembered, takes its else branch:
                        // it stores remember_me false and an empty remembered_email.
                        val rememberedEmail =
                            authRepository.sharedPreferencesManager.getString("remembered_email", null)
                        initAppInfo(rememberedEmail)
                    }

                    if (loginTrigger is app.common.UiState.Error) {
                        authRepository.setLoading(false)
                        // The throw ends the collection and lands in the catch below. showError
                        // then reports the general error and clears the session.
                        throw IllegalStateException(getString(R.string.general_error))
                    }
                }
                .catch { throwable ->
                    authRepository.setLoading(false)
                    // A throwable without a message shows an empty error string.
                    showError(throwable.message ?: "")
                }
                .launchIn(viewModelScope)
        }
    }

    // Wipes web storage, cookies and caches unless the web view data is already cleared
    fun clearWebViewData(webView: WebView) {
        // Skips the wipe when the repository's web view state already marks the data as cleared.
        val isWebDataCleared =
            AppUtils.booleanValueOrFalse(authRepository.webViewState.value.data)

        if (!isWebDataCleared) {
            val webStorage = WebStorage.getInstance()
            // Removes all JavaScript storage, such as localStorage, for every origin.
            webStorage.deleteAllData()

            // Existing cookies are removed (with no callback) and flushed to disk. Cookies,
            // including third-party ones for this web view, are then accepted again so the next
            // sign-in page can set its own.
            val cookieManager = CookieManager.getInstance().apply {
                removeAllCookies(null)
                flush()
                setAcceptCookie(true)
                setAcceptThirdPartyCookies(webView, true)
            }

            webView.apply {
                clearHistory()
                // true also deletes the cache files on disk, not just the in-memory cache.
                clearCache(true)
                clearFormData()
                // Forgets the SSL error choices the user made in this web view.
                clearSslPreferences()
            }
        }
    }

    /**
     * Resolves strings through the Application, so the background coroutine does not need the
     * screen.
     */
    fun getString(@StringRes stringResId: Int): String = application.getString(stringResId)

    // Loads classes, user info and chat info after a successful login
    fun initAppInfo(identity: String?) {
        showLoading()

        // Runs on the io dispatcher. Every exception below is caught at the bottom and becomes a
        // failure result plus showError.
        appScope.launch(dispatchersProvider.io) {
            try {
                // A staff role stops the load with an error before any data is fetched.
                if (authRepository.authUser.value.roomsRole == "staff") {
                    val errorMessage = getString(R.string.staff_error_message)
                    throw IllegalStateException(errorMessage)
                }

                // For a non-guardian, the user's own classes are loaded (classId null). An Error
                // result throws; first() waits for the first Success. If the flow ends without
                // one, first() throws NoSuchElementException, which the outer catch also handles.
                if (!authRepository.authUser.value.isGuardian()) {
                    ClassesBoundResource(
                        repository = classesRepository,
                        classId = null
                    ).resultFlow
                        .onEach { classesResult ->
                            if (classesResult is UiState.Error) {
                                throw IllegalStateException(getString(R.string.you_dont_have_access_to_any_class))
                            }
                        }
                        .filter { it is UiState.Success }
                        .first()
                } else {
                    // Null ward data becomes an empty list, and then no per-ward loads run.
                    // Otherwise each ward's classes are loaded in turn, keyed by ward.userId, and
                    // the first ward that errors stops the whole load.
                    val wards = roomsInfoRepository.getWards()
                        .onEach { wardsResult ->
                            if (wardsResult is UiState.Error) {
                                throw IllegalStateException(getString(R.string.you_dont_have_access_to_any_class))
                            }
                        }
                        .filter { it is UiState.Success }
                        .map { it.data.orEmpty() }
                        .first()

                    // Each ward needs its classes loaded
                    wards.forEach { ward ->
                        ClassesBoundResource(
                            repository = classesRepository,
                            classId = ward.userId
                        ).resultFlow
                            .onEach { wardClassResult ->
                                if (wardClassResult is UiState.Error) {
                                    throw IllegalStateException(getString(R.string.you_dont_have_access_to_any_class))
                                }
                            }
                            .filter { it is UiState.Success }
                            .first()
                    }
                }

                // Missing user info data is replaced by a default UserInfo(). flatMapLatest
                // switches to the chat info stream for the latest user info. firstOrNull gives
                // null if that stream ends without a Success, and push registration is then
                // skipped.
                val chatInfo = roomsInfoRepository.getUserInfo()
                    .onEach { userInfoResult ->
                        if (userInfoResult is UiState.Error) {
                            authRepository.setLoading(false)
                            throw IllegalStateException(getString(R.string.rooms_user_info_not_available))
                        }
                    }
                    .filter { it is UiState.Success }
                    .map { UiState.Success(it.data ?: UserInfo()) }
                    .flatMapLatest { resource ->
                        AppLogger.log("Resource: $resource")
                        val urnUserId = resource.data.userId
                        authRepository.urnUserId.value = urnUserId
                        // The prefix is cut off: a userId of prefix plus "42" is stored as "42".
                        // Without the prefix, substringAfter keeps the whole id.
                        authRepository.userId.value = urnUserId.substringAfter("urn:branelor:global:sso:user:")
                        analytics.setUserProperties(
                            resource.data.userId,
                            resource.data.clientId,
                            authRepository.authUser.value.roomsRole
                        )
                        flagManager.identify(
                            resource.data.userId,
                            resource.data.clientId,
                            resource.data.entityType
                        )
                        // A client id that fails AppUtils.isValid is replaced by defaultClientId;
                        // for example, 7 becomes "7".
                        val chatClientId = resource.data.clientId.takeIf { AppUtils.isValid(it) }
                            ?: defaultClientId.toString()
                        roomsInfoRepository.getChatInfo(chatClientId)
                    }
                    .onEach { chatInfoResult ->
                        if (chatInfoResult is UiState.Error) {
                            authRepository.setLoading(false)
                            throw IllegalStateException(getString(R.string.rooms_chat_info_not_available))
                        }
                    }
                    .filter { it is UiState.Success }
                    .firstOrNull()

                // Register the device for push messages, fetching a token first when none is stored
                if (chatInfo != null) {
                    // With no stored token, Firebase is asked for one, and FcmTokenListener gets
                    // the result later, after this coroutine has moved on. Otherwise the device is
                    // registered at once.
                    if (authRepository.getDeviceToken().isEmpty()) {
                        FirebaseMessaging.getInstance().token
                            .addOnCompleteListener(FcmTokenListener(authRepository))
                    } else {
                        authRepository.registerDevice(authRepository.pushUserId.value, authRepository.getDeviceToken())
                    }
                }

                val preferences = authRepository.sharedPreferencesManager
                // The email is kept only when it is non-blank and rememberMe currently reads true;
                // every other case resets both keys.
                if (!identity.isNullOrBlank() && AppUtils.booleanValueOrFalse(rememberMe.value)) {
                    preferences.putBoolean("remember_me", true)
                    preferences.putString("remembered_email", identity)
                } else {
                    preferences.putBoolean("remember_me", false)
                    preferences.putString("remembered_email", "")
                }

                // With terms of use pending, loading stops and the repository's redirect state is
                // set. The return skips the final post, so applicationInfoOrFailure gets no value
                // on this path.
                if (AppUtils.booleanValueOrFalse(authRepository.authUser.value.pendingTermsOfUse)) {
                    mutableLoading.postValue(false)
                    authRepository.redirectState.value = UiState.Success(true)
                    return@launch
                }

                authRepository.setLoading(true)
                if (authRepository.authUser.value.isGuardian()) {
                    val selectedWardId = roomsInfoRepository.ward.value.userId
                    // A guardian's class list becomes that of the currently selected ward, or an
                    // empty list when classMap has no entry for it.
                    classesRepository.setClasses(classesRepository.classMap[selectedWardId] ?: emptyList())
                }
                mutableApplicationInfo.postValue(OrFailure(true))
            } catch (e: Exception) {
                // Any failure in the load also goes through showError, which clears the session.
                mutableApplicationInfo.postValue(OrFailure(null, e))
                showError(e.message ?: "")
            }
        }
    }

    /**
     * Besides reporting, this ends the session, so every caller's failure signs the user out.
     */
    fun showError(errorMessage: String) {
        mutableLoading.postValue(false)
        mutableErrorMessage.postValue(errorMessage)
        authRepository.clearSession()
    }

    /**
     * Reads the current value, but writes through postValue; the new value becomes visible only
     * after the main thread applies it.
     */
    fun showLoading() {
        if (!AppUtils.booleanValueOrFalse(loading.value)) {
            mutableLoading.postValue(true)
        }
    }

}
