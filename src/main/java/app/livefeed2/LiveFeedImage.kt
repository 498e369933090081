package app.livefeed2

/**
 * Height and width default to zero when absent, so callers cannot rely on them for sizing.
 */
data class LiveFeedImage(
    val id: Long = 0,
    val url: String = "",
    val alt_text: String = "",
    val height: Int = 0,
    val width: Int = 0
)
