/*
 * Navigation directions from the login screen. Its one action takes no arguments, so
 * ActionOnlyNavDirections holds only the action id.
 */
package com.branelor.auth.login.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.branelor.sciotovalleyoh.R

/**
 * The private constructor means the directions are reached only through the companion's function.
 */
class LoginFragmentDirections private constructor() {
    companion object {
        /** To the forgot-password screen (ForgotPasswordFragment in login_nav_graph). */
        fun actionLoginFragmentToForgotPasswordFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_loginFragment_to_forgotPasswordFragment)
    }
}
