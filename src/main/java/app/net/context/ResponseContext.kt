/*
 * A call-context element identified by one shared key: lookup, removal and combining all compare
 * against KEY, and a companion helper copies an OkHttp response without its bodies.
 */
package app.net.context

import app.net.call.CallContext
import app.net.call.ContextCombiner
import app.net.call.EmptyCallContext
import okhttp3.Response

class ResponseContext(response: Response) : CallContext.Element {
    override val key: ResponseContextKey = KEY

    init {
        copyResponse(response)
    }

    /**
     * Adding the empty context returns this unchanged; otherwise this element is the starting
     * value folded through the other context by ContextCombiner.
     */
    override fun plus(context: CallContext): CallContext =
        if (context === EmptyCallContext) this else context.fold(this, ContextCombiner) as CallContext

    override fun minusKey(key: CallContext.Key<*>): CallContext =
        if (this.key == key) EmptyCallContext else this

    override fun get(key: CallContext.Key<*>): CallContext.Element? =
        if (this.key == key) this else null

    override fun fold(initial: Any?, operation: ContextCombiner): Any? =
        operation.invoke(initial, this)

    /**
     * No equals override, so only the shared KEY instance matches in get and minusKey.
     */
    class ResponseContextKey : CallContext.Key<ResponseContext>

    companion object {
        val KEY = ResponseContextKey()

        // Copies the response without its body, doing the same for its cache and network responses.
        @JvmStatic
        fun copyResponse(response: Response): Response {
            val builder = response.newBuilder()
            if (response.body != null) {
                builder.body(null)
            }
            val cacheResponse = response.cacheResponse
            if (cacheResponse != null) {
                // OkHttp's builder rejects a cache or network response that still has a body, so
                // each nested response is stripped the same way before it is attached.
                builder.cacheResponse(copyResponse(cacheResponse))
            }
            val networkResponse = response.networkResponse
            if (networkResponse != null) {
                builder.networkResponse(copyResponse(networkResponse))
            }
            val built = builder.build()
            return built
        }
    }
}
