/*
 * Holds endpoint URLs and one flag read from a JSON settings payload through Gson, each key
 * matched by its SerializedName. The key flaggedMessagesActive fills isFlaggedMessagesActive.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class DNSSettingsDTO(
    @SerializedName("badgesHttpsUrl")
    var badgesHttpsUrl: String?,

    @SerializedName("badgesWssUrl")
    var badgesWssUrl: String?,

    @SerializedName("chatBaseUrl")
    var chatBaseUrl: String?,

    @SerializedName("lmsChatWebsocketsUrl")
    var lmsChatWebsocketsUrl: String?,

    @SerializedName("flaggedMessagesActive")
    var isFlaggedMessagesActive: Boolean?,

    @SerializedName("graphqlWebsocketsUrl")
    var graphqlWebsocketsUrl: String?
)
