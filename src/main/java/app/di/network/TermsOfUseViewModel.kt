package app.di.network

import androidx.lifecycle.LiveData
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
