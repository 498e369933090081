package app.util

import android.util.Patterns

/**
 * The first web address found in the text (a staff member's link may come as a bare address or
 * inside markup), or "" when there is none.
 */
fun AppUtils.Companion.extractMatch(text: String?): String {
    if (text.isNullOrEmpty()) return ""
    val matcher = Patterns.WEB_URL.matcher(text)
    return if (matcher.find()) matcher.group() else ""
}

/**
 * The text a link is shown with: its web address, or "" (which hides the link) when it holds none.
 */
fun AppUtils.Companion.toLinkText(link: String?): String = extractMatch(link)
