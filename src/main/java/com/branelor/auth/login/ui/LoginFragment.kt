/*
 * Shows the login screen with an embedded WebView for social sign-in, and binds LoginViewModel's
 * LiveData to the views. initViews fills in a remembered email and hands the auth host and scheme
 * to the view model. It then observes the view model, sets up cookies and WebView settings, and
 * registers the back handler. In LoginWebViewClient, a finished page whose URL carries a token
 * triggers tryLogin, and main-frame HTTP errors close the web view with a message. The back
 * callback walks the WebView history first and then hides social login.
 */
package com.branelor.auth.login.ui

import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.tracking.BaseNavigationViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.sciotovalleyoh.R
import app.databinding.forms.FormDataBinding
import app.di.network.LoginViewModel
import utils.CommonUtils

class LoginFragment : BaseFragmentVM<FormDataBinding>() {
    private val viewModel: LoginViewModel by viewModels { viewModelFactory }

    override fun getLayoutResId(): Int = R.layout.login_fragment

    override fun getViewModel(): BaseNavigationViewModel = viewModel

    /**
     * It starts disabled, so it ignores back presses until isEnabled becomes true; the only line
     * here that sets it, the ring-bell observer, sets it to false.
     */
    val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // At the start of the WebView history, back hides social login and blanks the page
            // instead of going further back.
            if (binding.wvSocialLogin.canGoBack()) {
                binding.wvSocialLogin.goBack()
            } else {
                viewModel.socialLoginVisible.value = false
                binding.wvSocialLogin.clearView()
            }
        }
    }

    override fun initViews() {
        binding.root.run {
            announceForAccessibility(getString(R.string.title_login_fragment))
            post { requestFocus() }
        }
        // A missing remembered_email key yields null.
        binding.inputThree.setText(viewModel.sessionManager.preferences.getString("remembered_email", null))
        binding.run {
            with(viewModel) {
                // Host and scheme are copied from string resources onto the view model before any
                // observer below is registered.
                socialAuthHost = this@LoginFragment.getString(R.string.social_auth_host)
                socialAuthScheme = this@LoginFragment.getString(R.string.social_auth_scheme)
            }
        }
        with(viewModel) {
            // On success the view model is told the URL is loaded; failures go to the status-line
            // observer below.
            applicationInfoOrFailure.observe(viewLifecycleOwner) { result ->
                result.handleResult<Boolean>(
                    onSuccess = {
                        viewModel.onUrlLoaded()
                    },
                )
            }
            // The status line says so only when the application info failed to load.
            applicationInfoOrFailure.observe(viewLifecycleOwner) {
                if (it.failure != null) binding.textStatus.setText(R.string.the_services_in_the_application_could_not_be_loaded)
            }
            keyboardVisibilityStatusOrFailure.observe(viewLifecycleOwner) { result ->
                result.handleResult<Boolean> { isKeyboardVisible ->
                    CommonUtils.showKeyboardAlertDialogBox(requireActivity(), isKeyboardVisible)
                }
            }
            // The URL is stored on the client as well, because shouldOverrideUrlLoading reloads it
            // when the portal's sign-in page comes up.
            oktaUrlOrFailure.observe(viewLifecycleOwner) { url ->
                webViewClient.socialLoginUrl = url
                binding.wvSocialLogin.loadUrl(url)
            }
            webViewStatus.observe(viewLifecycleOwner) { status ->
                status.handleStatusOfFailure(
                    viewLifecycleOwner.lifecycleScope,
                    binding.progressBar,
                )
            }
        }
        viewModel.clearWebViewData(binding.wvSocialLogin)
        CookieManager.getInstance().setAcceptCookie(true)
        // Third-party cookies are accepted only for this WebView.
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.wvSocialLogin, true)
        binding.wvSocialLogin.settings.apply {
            // With LOAD_NO_CACHE each page comes from the network rather than the cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
            javaScriptEnabled = true
            builtInZoomControls = true
            displayZoomControls = false
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            loadWithOverviewMode = true
            useWideViewPort = true
            // A fixed mobile browser user agent replaces the WebView's default one.
            userAgentString =
                "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/89.0.4389.105 Mobile Safari/537.36"
        }
        binding.wvSocialLogin.webViewClient = webViewClient
        with(viewModel) {
            ringBellEventsOrFailure.observe(viewLifecycleOwner) {
                // Disabled before leaving for the forgot-password screen so it no longer
                // intercepts back there.
                backPressedCallback.isEnabled = false
                findNavController().navigate(
                    LoginFragmentDirections.actionLoginFragmentToForgotPasswordFragment(),
                )
            }
            // The login's failure message (a refused password, a failed request) on the status line.
            errorMessage.observe(viewLifecycleOwner) { message -> binding.textStatus.text = message }
            success.observe(viewLifecycleOwner, app.main.listeners.ViewObserver(4, this@LoginFragment))
            socialLoginVisible.observe(viewLifecycleOwner, app.livefeed.ObserverDispatcher(5, this@LoginFragment))
            loading.observe(viewLifecycleOwner, app.schools.LiveDataObserver(2, this@LoginFragment))
            requestStatus.observe(viewLifecycleOwner) { status ->
                status.handleStatusOfFailure(
                    viewLifecycleOwner.lifecycleScope,
                    binding.progressBar,
                )
            }
        }
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    override fun onBindingReady() {
        binding.setViewModel(viewModel)
    }

    class LoginWebViewClient(
        private val viewModel: LoginViewModel,
    ) : WebViewClient() {

        /**
         * Set by the oktaUrlOrFailure observer before loading; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var socialLoginUrl: String
        /**
         * True until a page whose URL contains google or microsoft finishes, and set back to true
         * when the sign-in page redirects, so history is cleared again.
         */
        private var historyPending = true

        @Suppress("DEPRECATION")
        override fun onPageFinished(view: WebView?, url: String?) {
            // Every finished page is checked for auth._token.branelor. A blank or missing token
            // skips login, and a missing refresh token is passed as an empty string.
            CommonUtils.parseTokenInfo(url, "auth._token.branelor")?.takeIf { it.isNotBlank() }?.run {
                viewModel.tryLogin(this, CommonUtils.parseTokenInfo(url, "auth._refresh_token.branelor") ?: "")
            }
            // Clearing history on the first provider page makes canGoBack false there, so back
            // closes social login instead of returning to the portal.
            if (url != null && (url.contains("google") || url.contains("microsoft")) && historyPending) {
                super.onPageFinished(view, url)
                view?.clearHistory()
                historyPending = false
            }
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?,
        ) {
            // Errors on sub-resources such as images or scripts are ignored; only the main page
            // counts.
            if (request?.isForMainFrame != true) return
            val mobileError = view?.url
                ?.let { CommonUtils.parseTokenInfo(it, "mobile_error") }
                ?.takeIf { it.isNotBlank() }
            // A non-blank mobile_error in the current URL is shown and the web data cleared;
            // otherwise the generic login_error text is shown. Either way social login is hidden.
            if (view != null && mobileError != null) {
                viewModel.showError(mobileError)
                viewModel.clearWebViewData(view)
                viewModel.socialLoginVisible.value = false
            } else {
                viewModel.showError(viewModel.getString(R.string.login_error))
                viewModel.socialLoginVisible.value = false
            }
        }

        /**
         * Returns true when this client handles the URL itself (the sign-in page or the callback),
         * and false when the request or its URL is null.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            request?.url?.toString()?.run {
                when {
                    // The portal sign-in page is replaced by socialLoginUrl, and history clearing
                    // is armed again.
                    this == "https://id.login-portal.example/users/sign_in" -> {
                        historyPending = true
                        view?.loadUrl(socialLoginUrl)
                    }

                    // A URL ending in the callback address falls through to return true, so the
                    // WebView does not load it; every other URL gets the default handling.
                    !endsWith("https://id.login-portal.example/auth/portal_oidc/callback") -> return super.shouldOverrideUrlLoading(view, request)
                }
                return true
            }

            return false
        }
    }

    /**
     * Created once, on first access, per fragment instance.
     */
    val webViewClient by lazy {
        LoginWebViewClient(viewModel)
    }

    companion object {
        const val defaultPosition: Int = 0
    }
}
