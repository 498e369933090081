/*
 * Represents one socket message and parses it from JSON text. The parser maps the type field to a
 * MessageType through each constant's aliases. It reads the identifier, and takes the message
 * field or else payload as the body. Missing fields become empty strings, except that an unknown
 * or absent type becomes MESSAGE.
 */
package app.socket2

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.UUID

data class Message (
    val type: MessageType,
    val identifier: String?,
    val body: String?,
) {
    /**
     * The varargs become the aliases list. The parser picks the first constant whose aliases
     * contain the incoming type.
     */
    enum class MessageType(vararg types: String) {
        WELCOME("welcome", "start", "connection_init", "connection_ack"),
        PING("ping", "ka"),
        CONFIRMATION("confirm_subscription"),
        REJECTION("reject_subscription"),
        MESSAGE("data");

        val aliases: List<String> = listOf(*types)
    }

    object MessageParser {

        fun parse(jsonString: String): Message? {
            val gson = Gson()
            // fromJson returns null for empty input, which makes parse return null.
            val json = gson.fromJson(jsonString, JsonObject::class.java)

            return json?.let {
                // For example, "ka" maps to PING, while "foo" or a missing type falls to MESSAGE.
                val type = json.get("type")?.asString?.let { typeString ->
                    MessageType.values().firstOrNull { typeString in it.aliases }
                } ?: MessageType.MESSAGE

                val identifier = json.takeIf { it.has("identifier") }
                    ?.get("identifier")
                    ?.asString
                    ?: ""

                // toString gives JSON text, so a string value keeps its quotes: "message":"hi"
                // yields the body "hi" with its quote marks still included.
                var body = (json.takeIf { it.has("message") }
                    ?.get("message")
                    ?: json.takeIf { it.has("payload") }
                        ?.get("payload"))
                    ?.toString()
                    ?: ""

                // A ping without a body gets a random one.
                if (type == MessageType.PING && body.isEmpty()) {
                    body = UUID.randomUUID().toString()
                }

                val message = Message(type, identifier, body)
                message
            }
        }
    }
}
