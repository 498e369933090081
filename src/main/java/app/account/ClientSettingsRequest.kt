/*
 * Fetches a client's settings and writes its chat, badge and websocket URLs into the repository's
 * secure preferences. The result object carries no data.
 */
package app.account

import api.dto.DNSSettingsDTO
import app.network4.NetworkBoundResource
import retrofit2.Response

class ClientSettingsRequest(
        private val repository: WardRepository,
        private val clientId: String) : NetworkBoundResource<Any, Any?, DNSSettingsDTO>() {

    /**
     * Each of the five keys is written on every call, and a missing field is stored as an empty
     * string, so no URL from an earlier client is kept.
     */
    override fun mapCloudToDomain(cloud: DNSSettingsDTO): Any {
        val sp = repository.sharedPreferences
        sp.putString(
                "chat_url",
                if (cloud?.chatBaseUrl == null) "" else cloud.chatBaseUrl
        )
        sp.putString("badges_url", if (cloud?.badgesHttpsUrl == null) "" else cloud.badgesHttpsUrl)
        sp.putString("ws_chat_url", if (cloud?.lmsChatWebsocketsUrl == null) "" else cloud.lmsChatWebsocketsUrl)
        sp.putString("ws_badges_url", if (cloud?.badgesWssUrl == null) "" else cloud.badgesWssUrl)
        sp.putString("graphql_websockets_url", if (cloud?.graphqlWebsocketsUrl == null) "" else cloud.graphqlWebsocketsUrl)
        // A new empty Any is returned; callers learn the outcome only from the stored preferences.
        return Any()
    }

    /**
     * The disk value is ignored because this request keeps no local copy.
     */
    override fun mapDiskToDomain(disk: Any?): Any {
        return Any()
    }

    override suspend fun fetchFromNetwork(): Response<DNSSettingsDTO> {
        return repository.api.getClientSettings(clientId)
    }
}
