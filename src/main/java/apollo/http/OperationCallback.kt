/*
 * Bridges one OkHttp asynchronous call back to the operation's callback. Both methods drop the
 * outcome if the shared call state is canceled. Next they run compareAndSet on its pending-call
 * reference, so only the callback registered for expectedCall clears it and reports; a replaced or
 * finished call is ignored. Success delivers the raw response and then completes; failure logs and
 * fails.
 */
package apollo.http

import com.apollographql.apollo.exception.ApolloNetworkException
import interceptor.WindowLayoutState
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class OperationCallback(
    private val callState: ChatDatabase,
    private val expectedCall: Call,
    private val request: WindowLayoutState.Request,
    private val callback: WindowLayoutState.Callback
) : Callback {
    override fun onResponse(call: Call, response: Response) {
        // A canceled call reports nothing, neither completion nor failure.
        if (callState.canceled) {
            return
        }

        // Only the callback that still owns the pending call reports the outcome.
        if (callState.pendingCall.compareAndSet(expectedCall, null)) {
            callback.deliver(WindowLayoutState.Result(response, null, null))
            callback.complete()
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        if (callState.canceled) {
            return
        }

        if (callState.pendingCall.compareAndSet(expectedCall, null)) {
            // The message names the operation, and the IOException is kept as the cause of the
            // network exception.
            val message = "Failed to execute http call for operation '${request.operation.name().name()}'"
            callState.logger.error(message)
            callback.fail(ApolloNetworkException(message, e))
        }
    }
}
