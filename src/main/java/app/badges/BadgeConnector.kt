/*
 * Supplies the GraphQL client used for badge calls: queries and mutations go to the given url, and
 * subscriptions use a websocket address derived from it. The client is built on the first read of
 * client. It is rebuilt whenever the auth repository returns a token different from the one seen
 * at the last build, so callers should read client for each call rather than keep a copy.
 */
package app.badges

import auth.AuthRepository
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import com.apollographql.apollo.subscription.WebSocketSubscriptionTransport
import okhttp3.OkHttpClient
import timber.log.Timber
import type.CustomType

class BadgeConnector(
    private val url: String,
    private val okHttpClient: OkHttpClient,
    private val authRepository: AuthRepository,
) {
    private lateinit var _client: ApolloClient
    private var cachedAuthId: String? = authRepository.getToken()

    // Rebuilt whenever the token of the auth repository has changed
    val client: ApolloClient
        get() {
            return if (!::_client.isInitialized || cachedAuthId != authRepository.getToken()) {
                val actualUrl = url.replace("https", "wss").replace("appsync-api", "appsync-realtime-api")
                cachedAuthId = authRepository.getToken()
                Timber.d(actualUrl)

                ApolloClient.builder()
                    .serverUrl(url)
                    .okHttpClient(okHttpClient)
                    .subscriptionTransportFactory(
                        WebSocketSubscriptionTransport.Factory(actualUrl, okHttpClient)
                    )
                    .addCustomTypeAdapter(CustomType.AWSJSON, AwsJsonAdapter())
                    .build()
                    .also {
                        _client = it
                    }
            } else {
                _client
            }
        }

    /**
     * Passes AWSJSON values through as raw strings: decode takes the value's text form and encode
     * wraps the text as a GraphQL string.
     */
    class AwsJsonAdapter : CustomTypeAdapter<String> {
        override fun decode(value: CustomTypeValue<*>): String = value.value.toString()

        override fun encode(value: String): CustomTypeValue<*> = CustomTypeValue.GraphQLString(value)
    }
}
