package app.feature

import java.io.Serializable

/**
 * A picker of named entities: which list it shows (key) and its title.
 */
data class NamedEntityScreen(
    val key: String,
    val title: String
) : Serializable
