package com.branelor.rooms.streams.ui

import app.common.UiState

/**
 * Runs [action] with the data when the state is a Success; returns the state, so the handlers of
 * the other states can follow (`state doOn { } doOnLoading { } doOnError { data, message -> }`).
 */
infix fun <T> UiState<T>.doOn(action: (T) -> Unit): UiState<T> {
    if (this is UiState.Success) action(data)
    return this
}

/** Runs [action] when the state is Loading; returns the state. */
infix fun <T> UiState<T>.doOnLoading(action: () -> Unit): UiState<T> {
    if (this is UiState.Loading) action()
    return this
}

/** Runs [action] with the data and the message when the state is an Error; returns the state. */
infix fun <T> UiState<T>.doOnError(action: (T, String) -> Unit): UiState<T> {
    if (this is UiState.Error) action(data, message)
    return this
}
