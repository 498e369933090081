package com.branelor.auth.login.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.branelor.sciotovalleyoh.R

class LoginFragmentDirections private constructor() {
    companion object {
        /** No forgot-password screen exists in the tree; login_nav_graph needs this action for it. */
        fun actionLoginFragmentToForgotPasswordFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_loginFragment_to_forgotPasswordFragment)
    }
}
