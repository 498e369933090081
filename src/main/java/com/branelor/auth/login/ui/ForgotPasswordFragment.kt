/*
 * Shows the sign-in service's reset-password page in a web view. It builds the base URL of the
 * sign-in pages from the secure preferences and the app's auth scheme and host strings. Once the
 * view exists, it loads "users/password/new" under that base.
 */
package com.branelor.auth.login.ui

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.common.SecurePreferences
import auth.signInPagesUrl
import com.branelor.sciotovalleyoh.R

/**
 * The login graph's forgot-password destination (LoginFragmentDirections, after "Reset password"):
 * the sign-in service's reset-password page in a web view.
 */
class ForgotPasswordFragment : Fragment(R.layout.forgot_password_fragment) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val base = signInPagesUrl(
            SecurePreferences(requireActivity().application),
            getString(R.string.social_auth_scheme),
            getString(R.string.social_auth_host),
        )
        // !! throws if the layout has no view with this id.
        view.findViewById<WebView>(R.id.wv_reset_password)!!.apply {
            settings.javaScriptEnabled = true
            // With a plain WebViewClient set, links open inside this web view instead of going to
            // an external browser.
            webViewClient = WebViewClient()
            // The path is joined directly to the base, with no separator added.
            loadUrl("${base}users/password/new")
        }
    }
}
