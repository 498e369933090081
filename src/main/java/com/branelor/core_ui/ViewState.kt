/*
 * Immutable screen state: a loading flag, a string resource for the label, and an error flag.
 */
package com.branelor.core_ui

import androidx.annotation.Keep
import androidx.annotation.StringRes

import com.branelor.sciotovalleyoh.R

@Keep
data class ViewState(
    val isLoading: Boolean = false,
    @StringRes val label: Int = R.string.empty,
    val isError: Boolean = false
)
