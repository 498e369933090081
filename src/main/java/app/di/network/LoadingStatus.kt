package app.di.network

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Where a login screen's page or request stands; the screens show their progress bar from it.
 */
sealed class LoadingStatus {
    object Loading : LoadingStatus()
    object Done : LoadingStatus()
    class Failure(val message: String) : LoadingStatus()

    /** Shows the progress bar while loading and hides it once the page or request ended or failed. */
    fun handleStatusOfFailure(scope: CoroutineScope, progressBar: View) {
        scope.launch {
            progressBar.visibility = if (this@LoadingStatus is Loading) View.VISIBLE else View.GONE
        }
    }
}

/** A value a login screen waits for, or the failure that came instead of it. */
class OrFailure(val value: Any?, val failure: Throwable? = null) {
    @Suppress("UNCHECKED_CAST")
    fun <T> handleResult(onFailure: (Throwable) -> Unit = {}, onSuccess: (T) -> Unit) {
        if (failure == null) onSuccess(value as T) else onFailure(failure)
    }
}
