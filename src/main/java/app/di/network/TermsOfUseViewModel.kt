package app.di.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.Event
import app.common.SecurePreferences
import app.common.UiState
import app.dispatch.DispatchersProvider
import app.tracking.BaseNavigationViewModel
import auth.AuthRepository
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class TermsOfUseViewModel(
        val authRepository: AuthRepository,
        val sharedPreferences: SecurePreferences,
        dispatchersProvider: DispatchersProvider
    ) : BaseNavigationViewModel() {
        val _termsAccepted: MutableLiveData<Boolean> = MutableLiveData()
        val termsAccepted: LiveData<Boolean> = _termsAccepted
        private val _termsContent: MutableLiveData<Any> = MutableLiveData()
        private val _resetPasswordSuccess: MutableLiveData<String> = MutableLiveData()
        /**
         * termsContent is backed by _resetPasswordSuccess, which the init block fills, not by
         * _termsContent.
         */
        val termsContent: LiveData<String> = _resetPasswordSuccess
        val _termsDeclined: MutableLiveData<Boolean> = MutableLiveData(false)
        val termsDeclined: LiveData<Boolean> = _termsDeclined
        /** Read by the terms-of-use binding: the accept button is enabled while this is true. */
        @JvmField
        val isChecked: MutableLiveData<Boolean> = MutableLiveData(false)
        /** Read by the terms-of-use binding: the accept button is disabled while this is true. */
        @JvmField
        val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
        private val _declineTermsEvent: MutableLiveData<Event<Boolean>> = MutableLiveData()
        val declineTermsEvent: LiveData<Event<Boolean>> = _declineTermsEvent
        /** The fetched terms as a page the screen's web view loads. */
        val urlOrFailure: LiveData<String> = termsContent.map { content ->
            "data:text/html;charset=utf-8;base64," +
                android.util.Base64.encodeToString(content.toByteArray(Charsets.UTF_8), android.util.Base64.NO_WRAP)
        }
        /** Loading until the terms arrived; the screen's progress bar follows it. */
        val webViewStatus: LiveData<LoadingStatus> = MediatorLiveData<LoadingStatus>(LoadingStatus.Loading).apply {
            addSource(termsContent) { value = LoadingStatus.Done }
        }
        private val acceptRequests: MutableLiveData<Unit> = MutableLiveData()
        /** States of the acceptance sent by acceptTermsOfUse; it runs only while the screen observes this. */
        val onAcceptedTermsOfUse: LiveData<UiState<Boolean>> = acceptRequests.switchMap {
            authRepository.acceptTermsOfUse().onEach(AcceptTermsHandler(this, null)).asLiveData()
        }

        /** The user read the terms to their end: the accept button may be enabled. */
        fun onTermsScrolledToEnd() {
            isChecked.value = true
        }

        fun acceptTermsOfUse() {
            acceptRequests.value = Unit
        }

        init {
            authRepository.fetchTermsOfUse().onEach {
                if (it is UiState.Success) {
                    // A successful fetch without content publishes an empty string rather than
                    // null.
                    _resetPasswordSuccess.value = it.data?.content ?: String()
                }
                if (it is UiState.Error) {
                    // Failing to fetch the terms is treated the same as the user declining them.
                    declineTermsOfUse()
                }
            }.launchIn(viewModelScope)
        }

        /**
         * Sets the shared auth state to an Error with code -1, then emits a one-shot decline
         * event; both updates run inside viewModelScope.
         */
        fun declineTermsOfUse() {
            viewModelScope.launch {
                authRepository.authState.value = UiState.Error(true, errorCode = -1)
                _declineTermsEvent.value = Event(true)
            }
        }
    }
